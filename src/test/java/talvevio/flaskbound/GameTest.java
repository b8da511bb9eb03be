package talvevio.flaskbound;

import static org.junit.jupiter.api.Assertions.assertTrue;

import host.Game;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.io.TempDir;

import talvevio.flaskbound.client.ModKeyBindings;
import talvevio.flaskbound.client.gui.FlaskSelectionScreen;
import talvevio.flaskbound.network.ModNetwork;
import talvevio.flaskbound.network.packet.EquipFlaskPacket;
import talvevio.flaskbound.network.packet.UnlockFlaskPacket;

/** A fresh game per test, a player, and the clicks and reads the tests share. */
abstract class GameTest {
    /** The 176x166 panels start here on the 427x240 screen. */
    static final int LEFT = 125, TOP = 37;
    /** The texture the test flasks name (one the mod ships). */
    static final ResourceLocation TEXTURE = new ResourceLocation("flaskbound", "textures/gui/flask_slot.png");

    @TempDir
    Path dir;
    Game game;
    ServerPlayer p;

    /** Starts the game in the test's folder and joins a player, with the login work done. */
    ServerPlayer join() {
        game = Game.start(dir);
        p = game.join("Alchemist");
        game.tick(3);
        return p;
    }

    static LocalPlayer client() {
        return Minecraft.m_91087_().f_91074_;
    }

    /** Writes a flask file into a datapack of the game folder (loaded at start or reload). */
    void flaskFile(String rarity, String id, String json) throws IOException {
        Path file = dir.resolve("datapacks/test/data/test/flask/" + rarity + "/" + id + ".json");
        Files.createDirectories(file.getParent());
        Files.writeString(file, json);
    }

    /** A valid flask json with the given cost (an empty string for none) and extra effects. */
    static String flask(String id, int capacity, String costs, String effects) {
        return "{\"id\":\"" + id + "\",\"heal_percent\":0.25,\"cooldown_seconds\":5,\"flask_capacity\":" + capacity
                + ",\"unlock_costs\":[" + costs + "],\"extra_effects\":[" + effects + "]"
                + ",\"texture\":\"flaskbound:textures/gui/flask_slot\"}";
    }

    void give(Item item, int count) {
        game.give(p, new ItemStack(item, count));
    }

    /** How many of the item the player holds (main inventory and offhand). */
    int count(Item item) {
        return java.util.stream.Stream.concat(p.m_150109_().f_35974_.stream(), p.m_150109_().f_35976_.stream())
                .filter(s -> s.m_41720_() == item).mapToInt(ItemStack::m_41613_).sum();
    }

    /** The client asks the server to unlock (below: equip) a flask, as the selection screen's buttons do. */
    void unlock(String id) {
        ModNetwork.CHANNEL.sendToServer(new UnlockFlaskPacket(id));
        game.server().runDueTasks();
    }

    void equip(String id) {
        ModNetwork.CHANNEL.sendToServer(new EquipFlaskPacket(id));
        game.server().runDueTasks();
    }

    /** Opens the flask screen with the key, then the selection screen with its button. */
    void openSelection() {
        game.press(ModKeyBindings.OPEN_FLASK_MENU);
        game.click(LEFT + 80 + 18 + 4, TOP + 41 + 4 + 4);
        assertTrue(game.screen() instanceof FlaskSelectionScreen);
    }

    /** The y of the middle of a visible selection row. */
    static int rowY(int row) {
        return TOP + 34 + row * 19 + 8;
    }

    /** The visible selection rows in order: the name shown (maybe clipped) to its button's text. */
    Map<String, String> rows() {
        Map<String, String> rows = new LinkedHashMap<>();
        String name = null;
        for (GuiGraphics.Drawn d : drawn()) {
            if (d instanceof GuiGraphics.Text t && t.x() == LEFT + 28) {
                name = t.text();
            } else if (d instanceof GuiGraphics.Text t && name != null && t.x() >= LEFT + 124 && t.x() < LEFT + 164) {
                rows.put(name, t.text());
                name = null;
            }
        }
        return rows;
    }

    /** The visible row showing the flask's name (clipped names match by prefix), or -1. */
    int row(String name) {
        List<String> names = List.copyOf(rows().keySet());
        for (int i = 0; i < names.size(); i++) {
            if (name.startsWith(names.get(i).replace("...", ""))) {
                return i;
            }
        }
        return -1;
    }

    /** Scrolls the selection list to the top, then down until the flask's row shows; its row. */
    int showRow(String name) {
        for (int i = 0; i < 4; i++) {
            game.scroll(LEFT + 60, rowY(0), 1);
        }
        for (int i = 0; i < 4 && row(name) < 0; i++) {
            game.scroll(LEFT + 60, rowY(0), -1);
        }
        assertTrue(row(name) >= 0, name + " not shown");
        return row(name);
    }

    /** Clicks the unlock / equip button of the row showing the flask. */
    void clickRowButton(String name) {
        game.click(LEFT + 124 + 20, rowY(showRow(name)));
    }

    /** What the current screen draws (mouse at 0, 0). */
    List<GuiGraphics.Drawn> drawn() {
        GuiGraphics g = new GuiGraphics(427, 240);
        game.screen().m_88315_(g, 0, 0, 0);
        return g.drawn();
    }
}
