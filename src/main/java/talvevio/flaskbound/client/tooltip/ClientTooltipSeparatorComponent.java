/*
 * Draws a tooltip divider: a 1-pixel line at half the given height, inset 8 pixels from each side,
 * with size and colour from a TooltipSeparatorData. With width 176 and height 6 the line runs from
 * x + 8 to x + 168 at y + 3.
 */
package talvevio.flaskbound.client.tooltip;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.tooltip.ClientTooltipComponent;

public final class ClientTooltipSeparatorComponent implements ClientTooltipComponent {
  private final int color;
  private final int width;
  private final int height;

  public ClientTooltipSeparatorComponent(TooltipSeparatorData data) {
    this.color = data.color();
    this.width = data.width();
    this.height = data.height();
  }

  @Override
  public int m_142103_() {
    return height;
  }

  @Override
  public int m_142069_(Font font) {
    return width;
  }

  @Override
  public void m_183452_(Font font, int x, int y, GuiGraphics guiGraphics) {
    int sidePad = 8;
    int lineY = y + Math.max(0, height / 2);
    guiGraphics.m_280509_(x + sidePad, lineY, x + width - sidePad, lineY + 1, color);
  }
}
