import host.Game;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;

import talvevio.flaskbound.apothecary.ApothecaryHelper;
import talvevio.flaskbound.client.ModKeyBindings;
import talvevio.flaskbound.registry.ModItems;
import talvevio.flaskbound.system.slot.FlaskData;

/**
 * One short session through the stand-in host: join, open the flask menu, unlock and equip a flask
 * with the selection screen's buttons, drink it with the use key, and print what is shown.
 */
public final class FlaskboundExample {

    // The 176x166 panels are centred on the 427x240 screen, so they start at (125, 37).
    private static final int SELECTOR_BUTTON_X = 125 + 80 + 18 + 4;
    private static final int SELECTOR_BUTTON_Y = 37 + 41 + 4 + 4;
    private static final int FIRST_ROW_BUTTON_X = 125 + 124 + 20;
    private static final int FIRST_ROW_BUTTON_Y = 37 + 34 + 8;

    public static void main(String[] args) throws Exception {
        Path gameDir = Files.createTempDirectory("flaskbound-example");
        Game game = Game.start(gameDir);
        ServerPlayer player = game.join("Alchemist");

        // Enough kyanite for any common flask.
        game.give(player, new ItemStack(ModItems.KYANITE.get(), 16));
        game.hurt(null, player, 10.0F);
        status("Joined and hurt", game, player);

        game.press(ModKeyBindings.OPEN_FLASK_MENU);
        show("Flask screen", game.render());

        game.click(SELECTOR_BUTTON_X, SELECTOR_BUTTON_Y);
        show("Selection screen", game.render());

        game.click(FIRST_ROW_BUTTON_X, FIRST_ROW_BUTTON_Y);
        game.tick(1);
        System.out.println("Unlocked: " + FlaskData.getUnlockedFlasks(player).stream().map(f -> f.id()).toList());

        game.click(FIRST_ROW_BUTTON_X, FIRST_ROW_BUTTON_Y);
        game.tick(1);
        System.out.println("Equipped: " + FlaskData.getEquippedFlaskId(player));
        show("Selection screen after equipping", game.render());
        status("Before drinking", game, player);

        game.press(ModKeyBindings.USE_FLASK);
        // Flask state reaches the client at most every 2 ticks.
        game.tick(2);
        status("After drinking", game, player);
        System.out.println("Sounds played: " + game.soundsPlayed());

        game.screen().m_7379_();
        show("Flask screen again", game.render());
        game.screen().m_7379_();
        game.tick(20);
        show("HUD", game.render());
    }

    private static void status(String heading, Game game, ServerPlayer player) {
        System.out.println("== " + heading + ": charges " + FlaskData.getCurrentCharges(player) + "/"
                + FlaskData.getMaxCharges(player) + ", health " + player.m_21223_() + "/" + player.m_21233_()
                + ", rank " + ApothecaryHelper.getRank(player) + ", xp " + ApothecaryHelper.getXp(player)
                + "/" + ApothecaryHelper.getXpRequired(player));
    }

    private static void show(String heading, List<String> lines) {
        System.out.println("== " + heading + ":");
        lines.forEach(line -> System.out.println("   " + line));
    }
}
