/*
 * Draws a custom tooltip panel for a flask near the mouse. renderScreenTooltip builds the title,
 * rarity, slot and body lines and measures them with the font to size the box. It then keeps the
 * box on screen and draws the frame, header and body in that order, so each layer paints over the
 * one before. One rarity colour, picked by matching words in the rarity line's text, tints the
 * border, icon panel, badge and separator. All state is in constants and locals.
 */
package talvevio.flaskbound.client.tooltip;

import talvevio.flaskbound.client.render.FlaskClientRenderHelper;
import talvevio.flaskbound.vials.FlaskDefinition;
import talvevio.flaskbound.vials.FlaskTooltips;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public final class FlaskScreenTooltipHelper {
    private static final int MIN_WIDTH = 176;
    private static final int OUTER_PAD_X = 8;
    private static final int OUTER_PAD_TOP = 6;
    private static final int OUTER_PAD_BOTTOM = 6;
    private static final int ICON_BG_WIDTH = 24;
    private static final int ICON_BG_HEIGHT = 32;
    private static final int ICON_RENDER_SIZE = 16;
    /**
     * Equals OUTER_PAD_X + ICON_BG_WIDTH + 4 (8 + 24 + 4 = 36), leaving a 4-pixel gap between the
     * icon panel and the header text.
     */
    private static final int TEXT_OFFSET_X = 36;
    private static final int TITLE_Y = 6;
    private static final int BADGE_Y = 18;
    private static final int SLOT_Y = 31;
    private static final int BADGE_PAD_X = 5;
    private static final int BADGE_HEIGHT = 10;
    /**
     * The header rows end near SLOT_Y plus one text line; body lines start SECTION_GAP below this
     * height.
     */
    private static final int HEADER_HEIGHT = 50;
    private static final int SECTION_GAP = 4;
    private static final int LINE_HEIGHT = 10;

    private FlaskScreenTooltipHelper() {
    }

    public static void renderScreenTooltip(GuiGraphics gfx, Font font, FlaskDefinition flask, int mouseX, int mouseY) {
        // A null flask draws nothing at all.
        if (flask == null) return;

        Component title = Component.m_237115_("item.flaskbound." + flask.id());
        Component rarityLine = FlaskTooltips.buildRarityLine(flask.rarity());
        Component slotLine = FlaskTooltips.buildSlotLine();
        List<Component> bodyLines = buildBodyLines(flask);

        // The colour comes from the rarity line's displayed text, not from the rarity value
        // itself.
        int rarityBase = getRarityBaseColor(rarityLine.getString());

        int titleWidth = font.m_92852_(title);
        int rarityWidth = font.m_92852_(rarityLine);
        int slotWidth = font.m_92852_(slotLine);
        // Uses the same padding as renderRarityBadge, so the box is always wide enough for the
        // drawn badge.
        int badgeWidth = rarityWidth + BADGE_PAD_X * 2;
        int bodyWidth = 0;
        for (Component line : bodyLines) bodyWidth = Math.max(bodyWidth, font.m_92852_(line));

        int contentWidth = Math.max(titleWidth, Math.max(badgeWidth, Math.max(slotWidth, bodyWidth)));
        // 24 + 12 is the text column offset, so the width is text start + widest content + right
        // pad; content of 150 gives 194, and anything up to 132 stays at 176.
        int tooltipWidth = Math.max(MIN_WIDTH, ICON_BG_WIDTH + 12 + contentWidth + OUTER_PAD_X);
        int bodyHeight = bodyLines.isEmpty() ? 0 : bodyLines.size() * LINE_HEIGHT;
        // With five body lines: 50 + (4 + 50) + 6 = 110; with no body lines the height is 50 + 6 =
        // 56.
        int tooltipHeight = HEADER_HEIGHT + (bodyLines.isEmpty() ? 0 : SECTION_GAP + bodyHeight) + OUTER_PAD_BOTTOM;

        int x = mouseX + 12;
        int y = mouseY - 12;
        int screenWidth = gfx.m_280182_();
        int screenHeight = gfx.m_280206_();

        // Flips to the left of the cursor on overflow: on a 320-wide screen with mouseX 250 and
        // width 176, 262 + 176 > 320, so x becomes 62.
        if (x + tooltipWidth > screenWidth) x = mouseX - tooltipWidth - 12;
        // After a flip that still goes negative, the box is pinned 2 pixels from the edge; the
        // right edge is not rechecked.
        if (x < 0) x = 2;
        if (y + tooltipHeight > screenHeight) y = mouseY - tooltipHeight - 12;
        if (y < 0) y = 2;

        // Frame first, because header and body draw on top of its fills.
        renderTooltipFrame(gfx, x, y, tooltipWidth, tooltipHeight, rarityBase);
        renderHeader(gfx, font, flask, title, rarityLine, slotLine, x, y, tooltipWidth, rarityBase);
        renderBody(gfx, font, bodyLines, x, y);
    }

    private static void renderTooltipFrame(GuiGraphics gfx, int x, int y, int tooltipWidth, int tooltipHeight, int rarityBase) {
        gfx.m_280509_(x, y, x + tooltipWidth, y + tooltipHeight, 0xF0101010);
        gfx.m_280509_(x + 1, y + 1, x + tooltipWidth - 1, y + tooltipHeight - 1, 0xF0191919);

        // A lighter edge on the top and left and a darker one on the right and bottom, both forced
        // fully opaque.
        int borderStart = withAlpha(brighten(rarityBase, 0.12f), 0xFF);
        int borderEnd = withAlpha(darken(rarityBase, 0.18f), 0xFF);

        // Edges are drawn after the two fills so the 1-pixel borders overlay them.
        gfx.m_280509_(x, y, x + tooltipWidth, y + 1, borderStart);
        gfx.m_280509_(x, y, x + 1, y + tooltipHeight, borderStart);
        gfx.m_280509_(x + tooltipWidth - 1, y, x + tooltipWidth, y + tooltipHeight, borderEnd);
        gfx.m_280509_(x, y + tooltipHeight - 1, x + tooltipWidth, y + tooltipHeight, borderEnd);
    }

    private static void renderHeader(GuiGraphics gfx, Font font, FlaskDefinition flask, Component title, Component rarityLine, Component slotLine, int x, int y, int tooltipWidth, int rarityBase) {
        int iconPanelX = x + OUTER_PAD_X;
        int iconPanelY = y + OUTER_PAD_TOP;
        renderIconPanel(gfx, iconPanelX, iconPanelY, rarityBase);

        // Centres the 16-pixel icon in the 24×32 panel: offsets (24-16)/2 = 4 and (32-16)/2 = 8.
        int iconDrawX = iconPanelX + (ICON_BG_WIDTH - ICON_RENDER_SIZE) / 2;
        int iconDrawY = iconPanelY + (ICON_BG_HEIGHT - ICON_RENDER_SIZE) / 2;
        FlaskClientRenderHelper.renderFlaskIcon(gfx, flask, iconDrawX, iconDrawY, ICON_RENDER_SIZE, ICON_RENDER_SIZE);

        int textX = x + TEXT_OFFSET_X;
        gfx.m_280614_(font, title, textX, y + TITLE_Y, 0xFFFFFFFF, false);
        renderRarityBadge(gfx, font, rarityLine.getString(), textX, y + BADGE_Y, rarityBase);
        gfx.m_280614_(font, slotLine, textX, y + SLOT_Y, 0xFFE2C27A, false);

        // Sits at y + 48, below the slot line at y + 31 and the icon panel ending at y + 38.
        int separatorY = y + HEADER_HEIGHT - 2;
        int separatorColor = withAlpha(brighten(rarityBase, 0.08f), 0x90);
        gfx.m_280509_(x + OUTER_PAD_X, separatorY, x + tooltipWidth - OUTER_PAD_X, separatorY + 1, separatorColor);
    }

    private static void renderBody(GuiGraphics gfx, Font font, List<Component> bodyLines, int x, int y) {
        if (bodyLines.isEmpty()) return;
        int bodyX = x + OUTER_PAD_X;
        // Must match the SECTION_GAP added to tooltipHeight, or the last line would fall outside
        // the frame.
        int currentY = y + HEADER_HEIGHT + SECTION_GAP;
        for (Component line : bodyLines) {
            int color = getBodyLineColor(line);
            gfx.m_280614_(font, line, bodyX, currentY, color, false);
            currentY += LINE_HEIGHT;
        }
    }

    private static List<Component> buildBodyLines(FlaskDefinition flask) {
        List<Component> lines = new ArrayList<>();
        List<Component> passive = FlaskTooltips.buildPassiveLines(flask);
        if (!passive.isEmpty()) {
            lines.add(Component.m_237115_("tooltip.flaskbound.section.passive_attributes").m_130940_(ChatFormatting.GRAY));
            lines.addAll(passive);
            // A blank spacer between sections; it is trimmed below if no active section follows.
            lines.add(Component.m_237119_());
        }
        List<Component> active = FlaskTooltips.buildActiveLines(flask);
        if (!active.isEmpty()) {
            lines.add(Component.m_237115_("tooltip.flaskbound.section.active_effects").m_130940_(ChatFormatting.GRAY));
            lines.addAll(active);
        }
        // Drops every trailing blank line, so the body height counts no empty rows; if both
        // sections are empty, the list is empty and no body is drawn.
        while (!lines.isEmpty() && lines.get(lines.size() - 1).getString().isBlank()) {
            lines.remove(lines.size() - 1);
        }
        return lines;
    }

    private static int getBodyLineColor(Component line) {
        String text = line.getString();
        if (text == null || text.isBlank()) return 0xFFFFFFFF;
        String lower = text.toLowerCase(Locale.ROOT);
        // Any line whose text contains "passive" or "active", in any case, is drawn grey; this is
        // how the section headers get their colour.
        if (lower.contains("passive") || lower.contains("active")) return 0xFFA8A8A8;
        return 0xFFFFFFFF;
    }

    private static void renderRarityBadge(GuiGraphics gfx, Font font, String rarityText, int x, int y, int rarityBase) {
        // The text is measured as a plain string here, while renderScreenTooltip measures the
        // component.
        int badgeTextWidth = font.m_92895_(rarityText);
        int badgeWidth = badgeTextWidth + BADGE_PAD_X * 2;
        int badgeBg = withAlpha(rarityBase, 0x95);
        int badgeTop = withAlpha(brighten(rarityBase, 0.35f), 0xC0);
        int badgeBottom = withAlpha(darken(rarityBase, 0.30f), 0xC0);
        gfx.m_280509_(x, y, x + badgeWidth, y + BADGE_HEIGHT, badgeBg);
        gfx.m_280509_(x, y, x + badgeWidth, y + 1, badgeTop);
        gfx.m_280509_(x, y + BADGE_HEIGHT - 1, x + badgeWidth, y + BADGE_HEIGHT, badgeBottom);
        gfx.m_280509_(x, y, x + 1, y + BADGE_HEIGHT, badgeTop);
        gfx.m_280509_(x + badgeWidth - 1, y, x + badgeWidth, y + BADGE_HEIGHT, badgeBottom);
        gfx.m_280056_(font, rarityText, x + BADGE_PAD_X, y + 1, 0xFFFFFFFF, false);
    }

    private static void renderIconPanel(GuiGraphics gfx, int x, int y, int rarityBase) {
        int borderOuter = withAlpha(brighten(rarityBase, 0.18f), 0xD8);
        int borderInner = withAlpha(darken(rarityBase, 0.18f), 0xB8);
        int panelFill = withAlpha(rarityBase, 0x34);
        gfx.m_280509_(x, y, x + ICON_BG_WIDTH, y + ICON_BG_HEIGHT, borderOuter);
        gfx.m_280509_(x + 1, y + 1, x + ICON_BG_WIDTH - 1, y + ICON_BG_HEIGHT - 1, borderInner);
        gfx.m_280509_(x + 2, y + 2, x + ICON_BG_WIDTH - 2, y + ICON_BG_HEIGHT - 2, panelFill);
    }

    /**
     * The order matters: "uncommon" is tested before "common" because it contains it, and
     * unmatched text falls back to grey.
     */
    private static int getRarityBaseColor(String rarityText) {
        String key = rarityText == null ? "" : rarityText.toLowerCase(Locale.ROOT);
        if (key.contains("unique")) return 0xFFFF4D4D;
        if (key.contains("legendary")) return 0xFFFFD700;
        // These carry no alpha byte; every caller replaces the alpha with withAlpha, so only the
        // RGB part is used.
        if (key.contains("epic")) return 0x9A4DDB;
        if (key.contains("rare")) return 0x3A78E0;
        if (key.contains("uncommon")) return 0x3CB043;
        if (key.contains("common")) return 0x808080;
        return 0x808080;
    }

    private static int withAlpha(int rgb, int alpha) {
        // Replaces the alpha byte and keeps the RGB part: withAlpha(0x3A78E0, 0x95) gives
        // 0x953A78E0.
        return ((alpha & 0xFF) << 24) | (rgb & 0xFFFFFF);
    }

    private static int brighten(int color, float amount) {
        int a = (color >>> 24) & 0xFF;
        int r = (color >>> 16) & 0xFF;
        int g = (color >>> 8) & 0xFF;
        int b = color & 0xFF;
        // Moves each channel toward 255 by the given fraction: 0x3A (58) at 0.12 gives 58 + 197 ×
        // 0.12 = 81 after truncation, and the alpha is kept.
        r = Math.min(255, (int) (r + (255 - r) * amount));
        g = Math.min(255, (int) (g + (255 - g) * amount));
        b = Math.min(255, (int) (b + (255 - b) * amount));
        return (a << 24) | (r << 16) | (g << 8) | b;
    }

    private static int darken(int color, float amount) {
        int a = (color >>> 24) & 0xFF;
        int r = (color >>> 16) & 0xFF;
        int g = (color >>> 8) & 0xFF;
        int b = color & 0xFF;
        // Scales each channel down: 58 at 0.18 gives 58 × 0.82 = 47 after truncation; amounts from
        // 0 to 1 keep channels in 0–255.
        r = Math.max(0, (int) (r * (1.0f - amount)));
        g = Math.max(0, (int) (g * (1.0f - amount)));
        b = Math.max(0, (int) (b * (1.0f - amount)));
        return (a << 24) | (r << 16) | (g << 8) | b;
    }
}
