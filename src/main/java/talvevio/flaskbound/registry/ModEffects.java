/*
 * Registers four custom mob effects under "flaskbound", each built through its effect class's
 * no-argument constructor when the registry event fires. Other code reaches them through these
 * RegistryObject fields, which can be resolved only after register has attached MOB_EFFECTS to the
 * mod bus.
 */
package talvevio.flaskbound.registry;

import talvevio.flaskbound.effects.EssenceSiphonEffect;
import talvevio.flaskbound.effects.FeastEffect;
import talvevio.flaskbound.effects.TimeImpulseEffect;
import talvevio.flaskbound.effects.VampiricEffect;

import net.minecraft.world.effect.MobEffect;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModEffects {
    public static final DeferredRegister<MobEffect> MOB_EFFECTS =
            DeferredRegister.create(ForgeRegistries.MOB_EFFECTS, "flaskbound");

    /**
     * The string is the registry path, so the id is flaskbound:time_impulse; renaming it changes
     * the id that data and saved effects refer to.
     */
    public static final RegistryObject<MobEffect> TIME_IMPULSE =
            MOB_EFFECTS.register("time_impulse", TimeImpulseEffect::new);

    public static final RegistryObject<MobEffect> ESSENCE_SIPHON =
            MOB_EFFECTS.register("essence_siphon", EssenceSiphonEffect::new);

    public static final RegistryObject<MobEffect> VAMPIRIC =
            MOB_EFFECTS.register("vampiric", VampiricEffect::new);

    public static final RegistryObject<MobEffect> FEAST =
            MOB_EFFECTS.register("feast", FeastEffect::new);

    /**
     * Must be called with the mod event bus before the effects are needed.
     */
    public static void register(IEventBus eventBus) {
        MOB_EFFECTS.register(eventBus);
    }
}
