/*
 * Declares three numeric attributes under the "flaskbound" namespace in a deferred register, which
 * creates them only after register attaches it to the mod event bus. Each is a RangedAttribute
 * with a translation key, a default and lower and upper bounds, so any computed value is clamped
 * into its range.
 */
package talvevio.flaskbound.registry;

import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.RangedAttribute;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class AttributeInit {
    public static final DeferredRegister<Attribute> ATTRIBUTES =
            DeferredRegister.create(ForgeRegistries.ATTRIBUTES, "flaskbound");

    /**
     * Default 3.0, allowed 0.0 to 1024.0; FLASK_RECHARGE below uses the same bounds with default
     * 1.0.
     */
    public static final RegistryObject<Attribute> FLASK_CAPACITY =
            ATTRIBUTES.register("flask_capacity", () -> new RangedAttribute("attribute.name.flaskbound.flask_capacity", 3.0, 0.0, 1024.0).m_22084_(true));

    public static final RegistryObject<Attribute> FLASK_RECHARGE =
            ATTRIBUTES.register("flask_recharge", () -> new RangedAttribute("attribute.name.flaskbound.flask_recharge", 1.0, 0.0, 1024.0).m_22084_(true));

    /**
     * Unlike the other two, this is bounded to 0.0–1.0 with default 0.0, so a total of modifiers
     * such as 1.4 is clamped to 1.0.
     */
    public static final RegistryObject<Attribute> FLASK_COOLDOWN_REDUCTION =
            ATTRIBUTES.register("flask_cooldown_reduction", () -> new RangedAttribute("attribute.name.flaskbound.flask_cooldown_reduction", 0.0, 0.0, 1.0).m_22084_(true));

    /**
     * Must be called with the mod event bus before registration runs; until then, get() on the
     * fields above has no attribute to return.
     */
    public static void register(IEventBus eventBus) {
        ATTRIBUTES.register(eventBus);
    }
}
