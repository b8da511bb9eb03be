/*
 * On every 20th player tick, turns the player's food level into a Time Impulse amplifier. It then
 * keeps a short 60-tick instance topped up, or removes the effect when food is low. Because of the
 * short duration, the effect lapses soon after renewals stop.
 */
package talvevio.flaskbound.handler;

import talvevio.flaskbound.registry.ModEffects;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "flaskbound")
public class HungerStateHandler {
    private static final int CHECK_INTERVAL = 20;
    private static final int EFFECT_DURATION_TICKS = 60;
    private static final int REFRESH_THRESHOLD_TICKS = 25;

    private static final int FOOD_THRESHOLD_25 = 5;
    private static final int FOOD_THRESHOLD_50 = 10;
    private static final int FOOD_THRESHOLD_75 = 15;

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Player ticks fire in two phases, and acting only on END keeps this to one pass per tick.
        if (event.phase != TickEvent.Phase.END) {
            return;
        }

        Player player = event.player;
        if (player.m_9236_().f_46443_) {
            return;
        }

        if (!player.m_6084_()) {
            return;
        }

        // Checks run 20 ticks apart, which is less than the 60-tick duration, so a refresh can
        // happen before expiry.
        if (player.f_19797_ % CHECK_INTERVAL != 0) {
            return;
        }

        int foodLevel = player.m_36324_().m_38702_();
        handleTimeImpulse(player, foodLevel);
    }

    private static void handleTimeImpulse(Player player, int foodLevel) {
        int amplifier = getAmplifierForFoodLevel(foodLevel);
        if (amplifier < 0) {
            player.m_21195_(ModEffects.TIME_IMPULSE.get());
            return;
        }

        refreshTimeImpulse(player, amplifier);
    }

    /**
     * Food 0 to 4 gives -1, which removes the effect. Food 5 to 9 gives 1, 10 to 14 gives 3, and
     * 15 or more gives 5, so food 12 yields amplifier 3.
     */
    private static int getAmplifierForFoodLevel(int foodLevel) {
        if (foodLevel < FOOD_THRESHOLD_25) {
            return -1;
        }
        if (foodLevel < FOOD_THRESHOLD_50) {
            return 1;
        }
        if (foodLevel < FOOD_THRESHOLD_75) {
            return 3;
        }
        return 5;
    }

    private static void refreshTimeImpulse(Player player, int amplifier) {
        MobEffectInstance current = player.m_21124_(ModEffects.TIME_IMPULSE.get());
        // The effect is reapplied when it is absent, has another amplifier, or has an m_19557_()
        // value of 25 or less. If that value falls by one per tick, an instance applied with 60
        // reads 40 at the next check and 20 at the one after, and is renewed then.
        if (current == null
                || current.m_19564_() != amplifier
                || current.m_19557_() <= REFRESH_THRESHOLD_TICKS) {
            player.m_7292_(new MobEffectInstance(ModEffects.TIME_IMPULSE.get(), EFFECT_DURATION_TICKS, amplifier, false, true, true));
        }
    }
}
