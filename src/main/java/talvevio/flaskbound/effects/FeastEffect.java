/*
 * Heals a player who has Feast each time they finish using an item, by a share of
 * player.m_21233_(). ModEffectsEvents routes the finish event here, and the per-tick hook stays
 * empty.
 */
package talvevio.flaskbound.effects;

import talvevio.flaskbound.registry.ModEffects;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.living.LivingEntityUseItemEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class FeastEffect extends MobEffect {
    public FeastEffect() {
        super(MobEffectCategory.BENEFICIAL, 0xFFAA00);
    }

    @Override
    public void m_6742_(LivingEntity entity, int amplifier) {
    }

    @SubscribeEvent
    public static void onItemUseFinish(LivingEntityUseItemEvent.Finish event) {
        LivingEntity entity = event.getEntity();
        // The finish event fires for any living entity, so every non-player user is ignored.
        if (!(entity instanceof Player player)) {
            return;
        }

        MobEffectInstance effect = player.m_21124_(ModEffects.FEAST.get());
        if (effect != null) {
            int amplifier = effect.m_19564_();
            // The share is three percent per level. An amplifier of 1 gives 0.06, so with
            // m_21233_() at 20 the heal is 1.2.
            double healPercent = 0.03D * (amplifier + 1);
            double healAmount = player.m_21233_() * healPercent;
            // The call is skipped when the product is zero or negative, as an amplifier of -1
            // would give 0.
            if (healAmount > 0) {
                player.m_5634_((float) healAmount);
            }
        }
    }
}
