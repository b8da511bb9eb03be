/*
 * Adds a tab to the flask screen that returns the player to the vanilla inventory. TabsMenu
 * attaches it through initTabOnScreens, draws it with render and marks it active with
 * isCurrentlyUsed while an InventoryScreen is open.
 */
package talvevio.flaskbound.compat.legendarytabs;

import talvevio.flaskbound.client.gui.FlaskScreen;
import talvevio.flaskbound.menu.FlaskMenu;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;

import sfiomn.legendarytabs.api.tabs_menu.TabBase;
import sfiomn.legendarytabs.api.tabs_menu.TabsMenu;

public class FlaskInventoryReturnTab extends TabBase {
    private static final ResourceLocation TAB_ICONS = new ResourceLocation("legendarytabs", "textures/gui/tab_menu_buttons.png");
    private static final int TAB_ICON_TEX_X = 0;
    private static final int TAB_ICON_TEX_Y = 0;

    @Override
    public void openTargetScreen(Player player) {
        // The inventory opens straight on the client without a packet, unlike the flask tab, which
        // has to go through the server.
        Minecraft.m_91087_().m_91152_(new InventoryScreen(player));
    }

    @Override
    public boolean isEnabled(Player player) {
        return true;
    }

    @Override
    public void initTabOnScreens() {
        // The size lambdas ignore their argument and always return the flask GUI's fixed
        // dimensions.
        TabsMenu.addTabToScreen(this, FlaskScreen.class, p -> FlaskMenu.GUI_WIDTH, p -> FlaskMenu.GUI_HEIGHT, 10);
    }

    @Override
    public void render(GuiGraphics gui, int x, int y, boolean hover) {
        // Hovered art sits 54 pixels to the right in the sheet, so hovering draws the 26×22 region
        // at u=54 and the normal state draws it at u=0.
        int texOffsetX = hover ? 54 : 0;
        gui.m_280218_(TAB_ICONS,
                x, y,
                TAB_ICON_TEX_X + texOffsetX, TAB_ICON_TEX_Y,
                26, 22);
    }

    @Override
    public boolean isCurrentlyUsed(Screen currentScreen) {
        return currentScreen instanceof InventoryScreen;
    }

    @Override
    public Component getTooltip() {
        return Component.m_237115_("tooltip.flaskbound.tab.player_inventory");
    }
}
