/*
 * Checks the two optional-mod integrations in one game started for the whole class with
 * legendarytabs and legendarytitles. One test checks that the bundled LegendaryTitles file is
 * copied into the config folder and that a later call keeps an existing copy. The other checks
 * that the two added tabs move between the inventory screen and the flask screen in both
 * directions.
 */
package talvevio.flaskbound;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;

import host.Game;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import sfiomn.legendarytabs.api.tabs_menu.TabBase;
import sfiomn.legendarytabs.api.tabs_menu.TabsMenu;

import talvevio.flaskbound.client.gui.FlaskScreen;
import talvevio.flaskbound.compat.LegendaryTitlesCompat;
import talvevio.flaskbound.compat.legendarytabs.FlaskInventoryReturnTab;
import talvevio.flaskbound.compat.legendarytabs.FlaskLegendaryTab;

/** The optional mods: the first start in this JVM has LegendaryTabs and LegendaryTitles loaded. */
class CompatTest {
    @TempDir
    static Path dir;
    static Game game;

    @BeforeAll
    static void start() {
        game = Game.start(dir, "legendarytabs", "legendarytitles");
    }

    @Test
    void legendaryTitlesFileCopiedOnce() throws Exception {
        Path file = dir.resolve("config/talvevio/legendarytitles/flaskbound.json");
        try (var bundled = LegendaryTitlesCompat.class.getResourceAsStream("/data/legendarytitles/flaskbound.json")) {
            // The copy made at start must match the bundled resource byte for byte.
            assertArrayEquals(bundled.readAllBytes(), Files.readAllBytes(file));
        }
        // Once the file has been changed, ensureFlaskboundFile must keep the existing file rather
        // than copy the bundled one over it.
        Files.writeString(file, "{}");
        LegendaryTitlesCompat.ensureFlaskboundFile();
        assertEquals("{}", Files.readString(file));
    }

    @Test
    void legendaryTabsOpenFlaskScreenAndReturn() {
        game.join("Alchemist");
        List<TabBase> tabs = TabsMenu.tabs();
        TabBase flaskTab = tabs.stream().filter(t -> t instanceof FlaskLegendaryTab).findFirst().orElseThrow();
        TabBase returnTab = tabs.stream().filter(t -> t instanceof FlaskInventoryReturnTab).findFirst().orElseThrow();
        // Each tab is offered on exactly one screen: the flask tab on the inventory screen and the
        // return tab on the flask screen.
        assertEquals(List.of(InventoryScreen.class), TabsMenu.screensOf(flaskTab));
        assertEquals(List.of(FlaskScreen.class), TabsMenu.screensOf(returnTab));
        game.clickTab(flaskTab);
        assertInstanceOf(FlaskScreen.class, game.screen());
        game.clickTab(returnTab);
        assertInstanceOf(InventoryScreen.class, game.screen());
    }
}
