/*
 * Adds a tab to the vanilla inventory screen that leads to the flask menu. Opening goes through
 * the server: openTargetScreen only sends an OpenFlaskMenuPacket, and isCurrentlyUsed later
 * recognises the FlaskScreen that results. Paired with FlaskInventoryReturnTab, it lets the player
 * switch back and forth between the two screens.
 */
package talvevio.flaskbound.compat.legendarytabs;

import talvevio.flaskbound.client.gui.FlaskScreen;
import talvevio.flaskbound.network.ModNetwork;
import talvevio.flaskbound.network.packet.OpenFlaskMenuPacket;
import talvevio.flaskbound.registry.ModItems;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

import sfiomn.legendarytabs.api.tabs_menu.TabBase;
import sfiomn.legendarytabs.api.tabs_menu.TabsMenu;

public class FlaskLegendaryTab extends TabBase {
    private static final ResourceLocation TAB_TEXTURE = new ResourceLocation("legendarytabs", "textures/gui/buttons.png");

    /**
     * These are the full dimensions of the sheet, passed with the blit so its UVs are measured
     * against a 64×64 texture.
     */
    private static final int TEXTURE_WIDTH  = 64;
    private static final int TEXTURE_HEIGHT = 64;

    private static final int NORMAL_U = 0;
    private static final int NORMAL_V = 0;

    /**
     * The hover frame starts at u=27, one pixel past the 26-wide normal frame at u=0.
     */
    private static final int HOVER_U = 27;
    private static final int HOVER_V = 0;

    @Override
    public void openTargetScreen(Player player) {
        ModNetwork.CHANNEL.sendToServer(new OpenFlaskMenuPacket());
    }

    @Override
    public boolean isEnabled(Player player) {
        return true;
    }

    @Override
    public void initTabOnScreens() {
        // The size lambdas ignore their argument and always report a fixed 176×166.
        TabsMenu.addTabToScreen(this, InventoryScreen.class, p -> 176, p -> 166, 50);
    }

    @Override
    public void render(GuiGraphics gui, int x, int y, boolean hover) {
        gui.m_280163_(TAB_TEXTURE,
                x, y,
                hover ? HOVER_U : NORMAL_U,
                hover ? HOVER_V : NORMAL_V,
                26, 22,
                TEXTURE_WIDTH, TEXTURE_HEIGHT);

        // A fresh stack is built from ROOT_ICON on every render call and drawn 5 pixels right and
        // 3 down from the tab's corner, inside the 26×22 frame.
        ItemStack stack = ModItems.ROOT_ICON.get().m_7968_();
        gui.m_280480_(stack, x + 5, y + 3);
    }

    @Override
    public boolean isCurrentlyUsed(Screen currentScreen) {
        return currentScreen instanceof FlaskScreen;
    }

    @Override
    public Component getTooltip() {
        return Component.m_237115_("tooltip.flaskbound.tab.flask");
    }
}
