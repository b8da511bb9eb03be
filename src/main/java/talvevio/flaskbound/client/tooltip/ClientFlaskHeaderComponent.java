/*
 * Draws a vial tooltip's header: a rarity-tinted panel holding the item icon at 1.25 times size,
 * with the title, a bevelled rarity badge and the slot line stacked to its right. The constructor
 * measures the texts once to fix the width and height that m_142103_ and m_142069_ report before
 * m_183452_ draws at the given origin. Every panel and badge colour comes from one base colour
 * picked from the rarity text, then shaded by brighten, darken and withAlpha.
 */
package talvevio.flaskbound.client.tooltip;

import java.util.Locale;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.tooltip.ClientTooltipComponent;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.world.item.ItemStack;

public final class ClientFlaskHeaderComponent implements ClientTooltipComponent {
  private static final int OUTER_PAD_X = 8;
  private static final int OUTER_PAD_TOP = 6;
  private static final int OUTER_PAD_BOTTOM = 6;
  private static final int ICON_BASE_SIZE = 16;
  private static final int ICON_TARGET_SIZE = 20;
  /**
   * Grows the 16-pixel icon to 20 pixels: 20 / 16 = 1.25.
   */
  private static final float ICON_SCALE = (float) ICON_TARGET_SIZE / ICON_BASE_SIZE;
  private static final int ICON_BG_WIDTH = ICON_TARGET_SIZE + 4;
  private static final int ICON_BG_HEIGHT = ICON_TARGET_SIZE + 12;
  private static final int ICON_X = OUTER_PAD_X;
  private static final int ICON_Y = OUTER_PAD_TOP + 1;
  /**
   * The text column starts right of the icon panel: 8 + 24 + 4 = 36 pixels in.
   */
  private static final int TEXT_OFFSET_X = ICON_X + ICON_BG_WIDTH + 4;
  private static final int TITLE_Y = OUTER_PAD_TOP;
  private static final int BADGE_Y = OUTER_PAD_TOP + 12;
  private static final int SLOT_Y = OUTER_PAD_TOP + 25;
  private static final int BADGE_PAD_X = 5;
  private static final int BADGE_HEIGHT = 10;
  private static final int ICON_BORDER = 0xB0C8B46A;

  private final ItemStack stack;
  private final FormattedCharSequence title;
  private final String rarityText;
  private final FormattedCharSequence slot;
  private final int slotColor;
  private final int width;
  private final int height;

  public ClientFlaskHeaderComponent(FlaskHeaderTooltipData data) {
    var font = Minecraft.m_91087_().f_91062_;
    this.stack = data.stack();
    this.title = data.title().m_7532_();
    this.rarityText = data.rarityLine().getString();
    this.slot = data.slotLine().m_7532_();
    this.slotColor = 0xFFE2C27A;

    int titleW = font.m_92724_(title);
    int rarityW = font.m_92895_(rarityText);
    int slotW = font.m_92724_(slot);
    int badgeW = rarityW + BADGE_PAD_X * 2;
    // The widest of title, badge and slot text plus the left column and right padding, never below
    // 32; e.g. title 60 and rarity 30 (badge 40) give 36 + 60 + 8 = 104.
    this.width = Math.max(32, TEXT_OFFSET_X + Math.max(titleW, Math.max(badgeW, slotW)) + OUTER_PAD_X);
    this.height = OUTER_PAD_TOP + 34 + OUTER_PAD_BOTTOM;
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
  public void m_183452_(Font font, int x, int y, GuiGraphics gg) {
    int panelX = x + ICON_X;
    int panelY = y + OUTER_PAD_TOP;
    // Centres the 20-pixel icon in the 24 by 32 panel: 2 pixels in from the left and 6 down.
    int iconX = panelX + (ICON_BG_WIDTH - ICON_TARGET_SIZE) / 2;
    int iconY = panelY + (ICON_BG_HEIGHT - ICON_TARGET_SIZE) / 2;
    int textX = x + TEXT_OFFSET_X;
    int titleY = y + TITLE_Y;
    int badgeY = y + BADGE_Y;
    int slotY = y + SLOT_Y;

    int rarityBase = getRarityBaseColor(rarityText);

    // Subtle rarity-tinted backing panel for the item icon.
    renderIconPanel(gg, panelX, panelY, rarityBase);

    // Scale up only the icon, raised above the panel; the text stays at normal size.
    gg.m_280168_().m_85836_();
    gg.m_280168_().m_252880_(0.0F, 0.0F, 200.0F);
    gg.m_280168_().m_85841_(ICON_SCALE, ICON_SCALE, 1.0F);
    // Divided by the scale so the point lands back on iconX and iconY once scaled; e.g. 100
    // becomes 80, drawn at 80 * 1.25 = 100.
    int scaledX = Math.round(iconX / ICON_SCALE);
    int scaledY = Math.round(iconY / ICON_SCALE);
    gg.m_280480_(stack, scaledX, scaledY);
    // Must pair with the push above, or the scale and depth offset would carry into every later
    // draw.
    gg.m_280168_().m_85849_();

    gg.m_280649_(font, title, textX, titleY, 0xFFFFFFFF, false);
    renderRarityBadge(font, gg, textX, badgeY, rarityBase);
    gg.m_280649_(font, slot, textX, slotY, slotColor, false);
  }

  /**
   * A 10-pixel-high box as wide as the rarity text plus 5 pixels each side, with a lighter 1-pixel
   * top and left edge and a darker bottom and right edge, then the text 5 pixels in and 1 down.
   */
  private void renderRarityBadge(Font font, GuiGraphics gg, int x, int y, int rarityBase) {
    int textW = font.m_92895_(rarityText);
    int badgeW = textW + BADGE_PAD_X * 2;
    int badgeBg = withAlpha(rarityBase, 0x95);
    int badgeTop = withAlpha(brighten(rarityBase, 0.35F), 0xC0);
    int badgeBottom = withAlpha(darken(rarityBase, 0.30F), 0xC0);

    gg.m_280509_(x, y, x + badgeW, y + BADGE_HEIGHT, badgeBg);
    gg.m_280509_(x, y, x + badgeW, y + 1, badgeTop);
    gg.m_280509_(x, y + BADGE_HEIGHT - 1, x + badgeW, y + BADGE_HEIGHT, badgeBottom);
    gg.m_280509_(x, y, x + 1, y + BADGE_HEIGHT, badgeTop);
    gg.m_280509_(x + badgeW - 1, y, x + badgeW, y + BADGE_HEIGHT, badgeBottom);
    gg.m_280056_(font, rarityText, x + BADGE_PAD_X, y + 1, 0xFFFFFFFF, false);
  }

  /**
   * Fills the 24 by 32 area with the border colour, then the area inset by 1 pixel with the base
   * colour at low alpha, leaving a 1-pixel frame.
   */
  private static void renderIconPanel(GuiGraphics gg, int x, int y, int rarityBase) {
    int panelFill = withAlpha(rarityBase, 0x34);
    gg.m_280509_(x, y, x + ICON_BG_WIDTH, y + ICON_BG_HEIGHT, ICON_BORDER);
    gg.m_280509_(x + 1, y + 1, x + ICON_BG_WIDTH - 1, y + ICON_BG_HEIGHT - 1, panelFill);
  }

  /**
   * Case-insensitive substring match; null or text without uncommon, rare or epic, such as Common,
   * gets the last colour. Results carry alpha 0, so callers add it through withAlpha.
   */
  private static int getRarityBaseColor(String rarityText) {
    String key = rarityText == null ? "" : rarityText.toLowerCase(Locale.ROOT);
    if (key.contains("uncommon")) {
      return 0x3CB043;
    }
    if (key.contains("rare")) {
      return 0x3A78E0;
    }
    if (key.contains("epic")) {
      return 0x9A4DDB;
    }
    return 0xB07A3C;
  }

  /**
   * Replaces the top byte; e.g. withAlpha(0x3A78E0, 0x95) gives 0x953A78E0.
   */
  private static int withAlpha(int rgb, int alpha) {
    return ((alpha & 0xFF) << 24) | (rgb & 0x00FFFFFF);
  }

  /**
   * Moves each channel the given fraction toward 255, keeping alpha; e.g. red 58 at 0.35 becomes
   * 58 + 197 * 0.35 = 126 after truncation.
   */
  private static int brighten(int color, float amount) {
    int a = (color >>> 24) & 0xFF;
    int r = (color >>> 16) & 0xFF;
    int g = (color >>> 8) & 0xFF;
    int b = color & 0xFF;
    r = Math.min(255, (int) (r + (255 - r) * amount));
    g = Math.min(255, (int) (g + (255 - g) * amount));
    b = Math.min(255, (int) (b + (255 - b) * amount));
    return (a << 24) | (r << 16) | (g << 8) | b;
  }

  /**
   * Scales each channel by 1 minus the fraction, keeping alpha; e.g. red 58 at 0.30 becomes 40.
   */
  private static int darken(int color, float amount) {
    int a = (color >>> 24) & 0xFF;
    int r = (color >>> 16) & 0xFF;
    int g = (color >>> 8) & 0xFF;
    int b = color & 0xFF;
    r = Math.max(0, (int) (r * (1.0F - amount)));
    g = Math.max(0, (int) (g * (1.0F - amount)));
    b = Math.max(0, (int) (b * (1.0F - amount)));
    return (a << 24) | (r << 16) | (g << 8) | b;
  }
}
