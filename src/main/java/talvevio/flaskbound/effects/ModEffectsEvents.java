/*
 * Subscribes on the Forge event bus for mod id flaskbound and hands each hurt and item-use-finish
 * event to the static handlers in the effect classes.
 */
package talvevio.flaskbound.effects;

import net.minecraftforge.event.entity.living.LivingEntityUseItemEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "flaskbound", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class ModEffectsEvents {
    @SubscribeEvent
    public static void onLivingHurt(LivingHurtEvent event) {
        // Both handlers get the same event and each checks for its own effect. An attacker with
        // both effects can therefore gain a charge and heal from a single hit.
        EssenceSiphonEffect.onLivingHurt(event);
        VampiricEffect.onLivingHurt(event);
    }

    @SubscribeEvent
    public static void onItemUseFinish(LivingEntityUseItemEvent.Finish event) {
        FeastEffect.onItemUseFinish(event);
    }
}
