// Stand-in for Minecraft's InventoryScreen (host stand-in, see README).
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.InventoryMenu;

/** The player's inventory screen, over the player's own inventory menu. */
public class InventoryScreen extends AbstractContainerScreen<InventoryMenu> {
    private static final ResourceLocation BACKGROUND = new ResourceLocation("minecraft", "textures/gui/container/inventory.png");

    public InventoryScreen(Player player) {
        super(player.f_36095_, player.m_150109_(), Component.m_237115_("container.crafting"));
    }

    @Override
    protected void m_7286_(GuiGraphics graphics, float partialTick, int mouseX, int mouseY) {
        // Draws only the background texture, whereas Minecraft's InventoryScreen also draws the
        // player model here.
        graphics.m_280218_(BACKGROUND, this.f_97735_, this.f_97736_, 0, 0, this.f_97726_, this.f_97727_);
    }
}
