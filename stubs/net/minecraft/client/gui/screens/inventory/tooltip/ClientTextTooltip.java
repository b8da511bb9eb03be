// Stand-in for Minecraft's ClientTextTooltip (host stand-in, see README).
package net.minecraft.client.gui.screens.inventory.tooltip;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.util.FormattedCharSequence;

/** A text line of a tooltip, drawn white (or in its own style's colour) with a shadow. */
public class ClientTextTooltip implements ClientTooltipComponent {
    private final FormattedCharSequence text;

    public ClientTextTooltip(FormattedCharSequence text) {
        this.text = text;
    }

    @Override
    public int m_142103_() {
        return 10;
    }

    @Override
    public int m_142069_(Font font) {
        return font.m_92724_(text);
    }

    @Override
    public void m_183452_(Font font, int x, int y, GuiGraphics graphics) {
        graphics.m_280649_(font, text, x, y, 0xFFFFFFFF, true);
    }
}
