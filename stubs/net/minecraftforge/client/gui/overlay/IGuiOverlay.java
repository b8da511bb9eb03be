// Stand-in for Forge's IGuiOverlay (host stand-in, see README).
package net.minecraftforge.client.gui.overlay;

import net.minecraft.client.gui.GuiGraphics;

/** A HUD overlay, drawn each frame. */
@FunctionalInterface
public interface IGuiOverlay {
    void render(ForgeGui gui, GuiGraphics guiGraphics, float partialTick, int screenWidth, int screenHeight);
}
