/*
 * Handles server-side use of the equipped vial and opening its menu. canUseFlask gates use on an
 * equipped flask, remaining charges and an expired cooldown; tryUseFlask repeats that gate, spends
 * a charge, heals, applies effects, starts the cooldown and marks the data dirty so the tick
 * handler syncs it.
 */
package talvevio.flaskbound.system.slot;

import talvevio.flaskbound.menu.FlaskMenu;
import talvevio.flaskbound.vials.FlaskDefinition;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraftforge.network.NetworkHooks;

public final class FlaskHelper {

    private FlaskHelper() {}

    /** Can the player use their equipped vial right now? */
    public static boolean canUseFlask(Player player) {
        FlaskDefinition flask = FlaskData.getEquippedFlask(player);
        if (flask == null) return false;

        if (!FlaskData.hasCharges(player)) {
            return false;
        }

        // A cooldown of zero or less counts as ready; the player tick counts it down.
        return FlaskData.getUseCooldownTicks(player) <= 0;
    }

    /** Use the equipped vial: consume a charge, heal, apply effects, and set cooldown. */
    public static boolean tryUseFlask(ServerPlayer player) {
        FlaskDefinition flask = FlaskData.getEquippedFlask(player);
        if (flask == null) return false;

        if (!canUseFlask(player)) return false;

        // Even after canUseFlask passes, a failed charge consumption aborts before any healing or
        // effects.
        if (!FlaskData.consumeCharge(player)) return false;

        // Heal scales with healPercent, e.g. a value of 20 times 0.25 heals 5; a healPercent of
        // zero or less skips healing.
        float healAmount = player.m_21233_() * flask.healPercent();
        if (healAmount > 0f) {
            player.m_5634_(healAmount);
        }

        for (MobEffectInstance effect : flask.extraEffects()) {
            // A new instance is built from each template, so the definition's own list entries are
            // not handed to the player.
            player.m_7292_(new MobEffectInstance(effect));
        }

        // Setting the cooldown after use makes canUseFlask fail until the tick brings it back to
        // zero.
        FlaskData.setUseCooldownTicks(player, flask.cooldownTicks());
        FlaskData.setDirty(player);
        return true;
    }

    /* OPEN GUI */

    /** Open the Flask/Vial GUI for the given player (server side). */
    public static void open(ServerPlayer player) {
        // The menu provider supplies the title from key menu.flaskbound.flask_menu and builds a
        // FlaskMenu for the window id the server assigns.
        NetworkHooks.openScreen(player, new MenuProvider() {
            @Override
            public Component m_5446_() {
                return Component.m_237115_("menu.flaskbound.flask_menu");
            }

            @Override
            public AbstractContainerMenu m_7208_(int id, Inventory inv, Player p) {
                return new FlaskMenu(id, inv);
            }
        });
    }
}
