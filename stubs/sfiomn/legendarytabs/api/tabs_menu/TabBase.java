// Stand-in for the LegendaryTabs API's TabBase (host stand-in, see README).
package sfiomn.legendarytabs.api.tabs_menu;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;

/** A tab shown on the screens it is added to (TabsMenu.addTabToScreen); a click opens its target. */
public abstract class TabBase {
    /** Opens the screen this tab leads to. */
    public abstract void openTargetScreen(Player player);

    /** Whether the tab is shown and clickable for the player. */
    public abstract boolean isEnabled(Player player);

    /** Adds the tab to its screens; called once when the tab is registered. */
    public abstract void initTabOnScreens();

    /** Draws the tab at (x, y). */
    public abstract void render(GuiGraphics graphics, int x, int y, boolean hover);

    /** Whether the given screen is the one this tab leads to. */
    public abstract boolean isCurrentlyUsed(Screen currentScreen);

    /** The tab's tooltip. */
    public abstract Component getTooltip();
}
