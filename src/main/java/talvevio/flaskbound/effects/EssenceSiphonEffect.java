/*
 * A beneficial effect whose per-tick hook does nothing. Its static hurt handler may give one flask
 * charge when the damage comes from a player who has Essence Siphon. ModEffectsEvents forwards
 * LivingHurtEvent to this handler, which reads and writes the charge counts through FlaskData.
 */
package talvevio.flaskbound.effects;

import talvevio.flaskbound.registry.ModEffects;
import talvevio.flaskbound.system.slot.FlaskData;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class EssenceSiphonEffect extends MobEffect {
    public EssenceSiphonEffect() {
        super(MobEffectCategory.BENEFICIAL, 0x4DB8FF);
    }

    @Override
    public void m_6742_(LivingEntity entity, int amplifier) {
    }

    @SubscribeEvent
    public static void onLivingHurt(LivingHurtEvent event) {
        // A source entity that is not living becomes null, which then fails the player check
        // below.
        LivingEntity attacker = event.getSource().m_7640_() instanceof LivingEntity living ? living : null;
        if (!(attacker instanceof Player player)) {
            return;
        }

        MobEffectInstance effect = attacker.m_21124_(ModEffects.ESSENCE_SIPHON.get());
        if (effect != null) {
            int amplifier = effect.m_19564_();
            // The chance rises by one percent per level. An amplifier of 0 gives 0.01 and an
            // amplifier of 2 gives 0.03, and the double drawn on the next line must fall below it.
            double chance = 0.01D * (amplifier + 1);
            if (attacker.m_217043_().m_188500_() < chance) {
                int currentCharges = FlaskData.getCurrentCharges(player);
                int maxCharges = FlaskData.getMaxCharges(player);
                // A successful roll while charges are already at the maximum is lost, so this path
                // never pushes the count above maxCharges.
                if (currentCharges < maxCharges) {
                    FlaskData.setCurrentCharges(player, currentCharges + 1);
                }
            }
        }
    }
}
