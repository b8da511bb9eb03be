/*
 * Adds the three flask attributes from AttributeInit to the entity type held in
 * EntityType.f_20532_ during the attribute modification event on the mod bus.
 * AttributeInit.register must already have run, since get() on each field needs the registered
 * attribute.
 */
package talvevio.flaskbound.registry;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.event.entity.EntityAttributeModificationEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "flaskbound", bus = Mod.EventBusSubscriber.Bus.MOD)
public class PlayerAttributeRegistry {

    @SubscribeEvent
    public static void onEntityAttributeModification(EntityAttributeModificationEvent event) {
        // Register for Player entity type
        EntityType<? extends LivingEntity> playerType = EntityType.f_20532_;

        // Add each flask attribute to the player
        event.add(playerType, AttributeInit.FLASK_CAPACITY.get());
        // Added without a value, so each attribute starts at its own default: 1.0 here, 3.0 for
        // capacity above and 0.0 for cooldown reduction below.
        event.add(playerType, AttributeInit.FLASK_RECHARGE.get());
        event.add(playerType, AttributeInit.FLASK_COOLDOWN_REDUCTION.get());
    }
}
