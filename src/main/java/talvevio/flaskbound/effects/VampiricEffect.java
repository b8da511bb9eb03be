/*
 * Heals a player attacker who has Vampiric each time a LivingHurtEvent names them through the
 * source's m_7640_(). ModEffectsEvents routes that event here, and the per-tick hook is empty.
 */
package talvevio.flaskbound.effects;

import talvevio.flaskbound.registry.ModEffects;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class VampiricEffect extends MobEffect {
    public VampiricEffect() {
        super(MobEffectCategory.BENEFICIAL, 0xCC0000);
    }

    @Override
    public void m_6742_(LivingEntity entity, int amplifier) {
        // Healing is handled in onLivingHurt.
    }

    @SubscribeEvent
    public static void onLivingHurt(LivingHurtEvent event) {
        LivingEntity attacker = event.getSource().m_7640_() instanceof LivingEntity living ? living : null;
        // Only players benefit. A mob carrying this effect never heals through this path.
        if (!(attacker instanceof Player)) {
            return;
        }

        MobEffectInstance effect = attacker.m_21124_(ModEffects.VAMPIRIC.get());
        if (effect != null) {
            int amplifier = effect.m_19564_();
            // The share is two percent per level. An amplifier of 0 with m_21233_() at 20 heals
            // 0.4 per hit, whatever damage was dealt.
            double healPercent = 0.02D * (amplifier + 1);
            double healAmount = attacker.m_21233_() * healPercent;
            if (healAmount > 0) {
                attacker.m_5634_((float) healAmount);
            }
        }
    }
}
