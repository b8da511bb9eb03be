// Stand-in for Minecraft's ClientTooltipComponent (host stand-in, see README).
package net.minecraft.client.gui.screens.inventory.tooltip;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;

/** One element of a tooltip as drawn: a text line or a component made by a registered factory. */
public interface ClientTooltipComponent {
    /** getHeight */
    int m_142103_();

    /** getWidth */
    int m_142069_(Font font);

    /** renderImage: draws the element with its top left corner at (x, y). */
    void m_183452_(Font font, int x, int y, GuiGraphics graphics);
}
