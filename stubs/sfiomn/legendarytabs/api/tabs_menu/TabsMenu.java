// Stand-in for the LegendaryTabs API's TabsMenu (host stand-in, see README).
package sfiomn.legendarytabs.api.tabs_menu;

import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.world.entity.player.Player;

/**
 * Keeps the registered tabs and the screens each was added to. The stand-in draws no tab strip, so
 * the image size functions and the order that place a tab on its screen are not kept.
 */
public final class TabsMenu {
    private static final List<TabBase> TABS = new ArrayList<>();
    private static final Map<TabBase, List<Class<? extends Screen>>> SCREENS = new IdentityHashMap<>();

    private TabsMenu() {
    }

    /** Registers a tab and lets it add itself to its screens. */
    public static void register(TabBase tab) {
        if (TABS.contains(tab)) {
            return;
        }
        TABS.add(tab);
        tab.initTabOnScreens();
    }

    /** Shows the tab on screens of the given class. */
    public static void addTabToScreen(TabBase tab, Class<? extends Screen> screen, Function<Player, Integer> imageWidth,
                                      Function<Player, Integer> imageHeight, int order) {
        List<Class<? extends Screen>> screens = SCREENS.computeIfAbsent(tab, t -> new ArrayList<>());
        if (!screens.contains(screen)) {
            screens.add(screen);
        }
    }

    /** Host: the registered tabs, in registration order. */
    public static List<TabBase> tabs() {
        return Collections.unmodifiableList(TABS);
    }

    /** Host: the screen classes the tab was added to. */
    public static List<Class<? extends Screen>> screensOf(TabBase tab) {
        return List.copyOf(SCREENS.getOrDefault(tab, List.of()));
    }
}
