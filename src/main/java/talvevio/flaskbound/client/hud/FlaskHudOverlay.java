/*
 * Draws one flask slot on the client HUD, right of screen center: a thin recharge bar above it,
 * the slot frame, the equipped flask's icon with a cooldown shade, its charge count, a key-hint
 * button below, and a brief green "+1" when charges rise. The HUD lambda runs on every frame. It
 * reads charge and timer values from FlaskData, turns them into 0–1 fractions and hands them to
 * the render helpers in back-to-front order. Static fields carry state between frames so a charge
 * gain can be detected and the popup timed, and they are reset whenever the equipped flask's id
 * changes.
 */
package talvevio.flaskbound.client.hud;

import talvevio.flaskbound.Flaskbound;
import talvevio.flaskbound.client.ModKeyBindings;
import talvevio.flaskbound.client.render.FlaskClientRenderHelper;
import talvevio.flaskbound.system.slot.FlaskData;
import talvevio.flaskbound.vials.FlaskDefinition;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.client.gui.overlay.IGuiOverlay;

public final class FlaskHudOverlay {
    private static final ResourceLocation SLOT_TEXTURE = Flaskbound.id("textures/gui/flask_slot.png");

    /**
     * The slot texture is 22 pixels square, and the recharge bar and key button take their widths
     * from it.
     */
    private static final int SLOT_SIZE = 22;
    private static final int SLOT_PADDING = 3;
    private static final int ICON_SIZE = 16;

    /**
     * Bar and button sizes are in GUI pixels. The text scales shrink the font, whose line height
     * the code takes as 8.
     */
    private static final int BAR_HEIGHT = 1;
    private static final int BAR_MARGIN_X = 1;
    private static final int BAR_GAP = 1;
    private static final int BUTTON_HEIGHT = 7;
    private static final int BUTTON_GAP = 1;
    private static final float BUTTON_TEXT_SCALE = 0.6f;
    private static final float CHARGES_TEXT_SCALE = 0.7f;

    /**
     * Colors are ARGB with alpha in the high byte, so the bar background, button background and
     * cooldown shade are partly see-through.
     */
    private static final int BAR_BG = 0xA0000000;
    private static final int BAR_FILL = 0xFFDBB54A;
    private static final int BUTTON_BG = 0xCC111111;
    private static final int BUTTON_BORDER_LIGHT = 0xFF777777;
    private static final int BUTTON_BORDER_DARK = 0xFF2A2A2A;
    private static final int BUTTON_TEXT_COLOR = 0xFFFFFFFF;
    private static final int CHARGES_COLOR = 0xFFFFFFFF;

    private static final int PLUS_COLOR = 0xFF7CFC70;
    private static final int USE_CD_OVERLAY = 0x88000000;

    /**
     * A value of -1 means there is no baseline yet, so the first frame after start or after a
     * flask change never counts as a gain.
     */
    private static int lastCharges = -1;
    /**
     * Remaining game ticks for the "+1" popup. It counts down once per client player tick seen by a
     * draw, so its length does not depend on frame rate.
     */
    private static int plusOneTicks = 0;
    /**
     * Client player tick at which plusOneTicks was last decremented.
     */
    private static int plusOneLastTick = 0;
    /**
     * Flask id seen on the previous frame.
     */
    private static String lastFlaskId = "";

    public static final IGuiOverlay HUD = (gui, graphics, partialTick, screenWidth, screenHeight) -> {
        Minecraft mc = Minecraft.m_91087_();
        Player player = mc.f_91074_;
        // Without a local player there is nothing to read, so nothing is drawn.
        if (player == null) {
            return;
        }

        FlaskDefinition flask = FlaskData.getEquippedFlask(player);
        String currentFlaskId = flask != null ? flask.id() : "";

        // Without this reset, switching flasks would compare the new flask's charges with the old
        // one's and could show a false "+1".
        if (!currentFlaskId.equals(lastFlaskId)) {
            lastCharges = -1;
            plusOneTicks = 0;
            lastFlaskId = currentFlaskId;
        }

        // With no flask every value stays 0, so both progress values come out 0 and the bar stays
        // empty.
        int charges = 0;
        int maxCharges = 0;
        int rechargeTicks = 0;
        int rechargeInterval = 0;
        int useCdTicks = 0;
        int useCdTotal = 0;

        if (flask != null) {
            charges = FlaskData.getCurrentCharges(player);
            maxCharges = FlaskData.getMaxCharges(player);
            rechargeTicks = FlaskData.getRechargeTicks(player);
            rechargeInterval = FlaskData.getRechargeIntervalTicks(player);
            useCdTicks = FlaskData.getUseCooldownTicks(player);
            useCdTotal = flask.cooldownTicks();
        }

        // A rise in charges since the last frame restarts the popup at 30 ticks, while a drop or
        // no change leaves it running. lastCharges is updated on every frame, whether or not a
        // flask is equipped.
        if (flask != null && lastCharges >= 0 && charges > lastCharges) {
            plusOneTicks = 30;
        }
        lastCharges = charges;

        // The bar fills only while recharging can happen: a flask exists, its maximum is positive
        // and it is below that maximum. Example: 30 of a 120-tick interval gives 0.25.
        float rechargeProgress = calculateProgress(
                rechargeTicks,
                rechargeInterval,
                flask != null && maxCharges > 0 && charges < maxCharges
        );
        // The shade fraction is useCdTicks over the flask's cooldownTicks, so 10 of 40 gives 0.25.
        // It is 0 once useCdTicks reaches 0.
        float useProgress = calculateProgress(
                useCdTicks,
                useCdTotal,
                flask != null && useCdTicks > 0
        );

        // The slot origin sits 98 pixels right of screen center and 62 above the bottom edge. On a
        // 427 by 240 GUI that is (311, 178).
        int baseX = (screenWidth / 2) + 98;
        int baseY = screenHeight - 17 - 45;
        String hotkey = getUseKeyName();

        renderFlaskHud(
                graphics,
                mc.f_91062_,
                flask,
                baseX,
                baseY,
                charges,
                rechargeProgress,
                useProgress,
                hotkey
        );
        // The popup is drawn after the slot and takes the player's tick count to pace its
        // countdown.
        renderRechargePopup(graphics, mc.f_91062_, flask, baseX, baseY, charges, player.f_19797_);
    };

    private FlaskHudOverlay() {
    }

    /**
     * Returns currentTicks/totalTicks clamped to 0–1, or 0 when the condition fails or the total
     * is zero or negative, which also avoids dividing by zero. Example: 50 of 40 clamps to 1.
     */
    private static float calculateProgress(int currentTicks, int totalTicks, boolean condition) {
        if (!condition || totalTicks <= 0) {
            return 0f;
        }
        return clamp(currentTicks / (float) totalTicks, 0f, 1f);
    }

    private static float clamp(float value, float min, float max) {
        return Math.max(min, Math.min(max, value));
    }

    /**
     * Returns "?" while the key binding has not been created yet; otherwise it returns the
     * binding's text.
     */
    private static String getUseKeyName() {
        if (ModKeyBindings.USE_FLASK == null) {
            return "?";
        }
        return ModKeyBindings.USE_FLASK.m_90863_().getString();
    }

    /**
     * Draw order sets the layering: the bar and slot frame come first, then the icon, cooldown
     * shade and count only when a flask is equipped, and the key button in every case.
     */
    private static void renderFlaskHud(GuiGraphics graphics,
                                       Font font,
                                       FlaskDefinition flask,
                                       int baseX,
                                       int baseY,
                                       int charges,
                                       float rechargeProgress,
                                       float useProgress,
                                       String hotkey) {
        renderRechargeBar(graphics, baseX, baseY, rechargeProgress);
        renderSlotTexture(graphics, baseX, baseY);

        if (flask != null) {
            renderFlaskIcon(graphics, flask, baseX, baseY);
            renderUseCooldownOverlay(graphics, baseX, baseY, useProgress);
            renderChargeCount(graphics, font, baseX, baseY, charges);
        }

        renderUseKeyButton(graphics, font, baseX, baseY, hotkey);
    }

    private static void renderRechargeBar(GuiGraphics graphics,
                                          int baseX,
                                          int baseY,
                                          float progress) {
        // The bar spans the slot width minus a 1-pixel margin on each side, giving 20 pixels, and
        // sits one pixel above the slot at baseY - 2.
        int barX = baseX + BAR_MARGIN_X;
        int barY = baseY - BAR_GAP - BAR_HEIGHT;
        int barWidth = SLOT_SIZE - (BAR_MARGIN_X * 2);

        // The background is drawn at full width first, so the unfilled part stays visible beside
        // the fill.
        graphics.m_280509_(barX, barY, barX + barWidth, barY + BAR_HEIGHT, BAR_BG);

        // Example: progress 0.25 gives round(20 * 0.25) = 5 pixels. A fill that rounds to 0 is
        // skipped.
        int fillWidth = Math.round(barWidth * progress);
        if (fillWidth > 0) {
            graphics.m_280509_(barX, barY, barX + fillWidth, barY + BAR_HEIGHT, BAR_FILL);
        }
    }

    private static void renderSlotTexture(GuiGraphics graphics, int baseX, int baseY) {
        // The whole 22 by 22 texture is drawn at the slot origin without scaling.
        graphics.m_280163_(
                SLOT_TEXTURE,
                baseX,
                baseY,
                0f,
                0f,
                SLOT_SIZE,
                SLOT_SIZE,
                SLOT_SIZE,
                SLOT_SIZE
        );
    }

    private static void renderFlaskIcon(GuiGraphics graphics,
                                        FlaskDefinition flask,
                                        int baseX,
                                        int baseY) {
        // Inset by SLOT_PADDING, a 16-pixel icon at offset 3 leaves a 3-pixel border on every side
        // of the 22-pixel slot.
        FlaskClientRenderHelper.renderFlaskIcon(
                graphics,
                flask,
                baseX + SLOT_PADDING,
                baseY + SLOT_PADDING,
                ICON_SIZE,
                ICON_SIZE
        );
    }

    private static void renderUseCooldownOverlay(GuiGraphics graphics,
                                                 int baseX,
                                                 int baseY,
                                                 float progress) {
        if (progress <= 0f) {
            return;
        }

        // The shade grows with progress and is anchored to the icon's bottom edge. For example,
        // 0.5 covers the lower 8 rows, from iconY + 8 to iconY + 16. Fractions that round to 0
        // rows draw nothing.
        int overlayHeight = Math.round(ICON_SIZE * progress);
        if (overlayHeight <= 0) {
            return;
        }

        int iconX = baseX + SLOT_PADDING;
        int iconY = baseY + SLOT_PADDING;
        int overlayY = iconY + ICON_SIZE - overlayHeight;

        // A depth offset of 150 keeps the shade above the icon. The count (200), key text (250)
        // and popup (260) use higher depths, so each lands on top of what came before, and every
        // pose change is undone right after its draw.
        graphics.m_280168_().m_85836_();
        graphics.m_280168_().m_252880_(0f, 0f, 150f);
        graphics.m_280509_(iconX, overlayY, iconX + ICON_SIZE, iconY + ICON_SIZE, USE_CD_OVERLAY);
        graphics.m_280168_().m_85849_();
    }

    private static void renderChargeCount(GuiGraphics graphics,
                                          Font font,
                                          int baseX,
                                          int baseY,
                                          int charges) {
        String text = String.valueOf(charges);

        float scale = CHARGES_TEXT_SCALE;
        float textW = font.m_92895_(text) * scale;
        float textH = 8 * scale;

        // Right- and bottom-aligns the scaled text in the slot's padded corner, one pixel in. For
        // text width w, it starts at baseX + 18 - 0.7w and baseY + 18 - 5.6.
        float textX = baseX + SLOT_SIZE - SLOT_PADDING - textW - 1f;
        float textY = baseY + SLOT_SIZE - SLOT_PADDING - textH - 1f;

        graphics.m_280168_().m_85836_();
        // Translating before scaling makes the scale shrink around the text position, so drawing
        // at (0, 0) lands at textX, textY.
        graphics.m_280168_().m_252880_(textX, textY, 200f);
        graphics.m_280168_().m_85841_(scale, scale, 1f);
        graphics.m_280056_(font, text, 0, 0, CHARGES_COLOR, false);
        graphics.m_280168_().m_85849_();
    }

    private static void renderUseKeyButton(GuiGraphics graphics,
                                           Font font,
                                           int baseX,
                                           int baseY,
                                           String hotkey) {
        int buttonX = baseX;
        // The button sits one pixel below the slot, at baseY + 23, and has the same width.
        int buttonY = baseY + SLOT_SIZE + BUTTON_GAP;
        int buttonW = SLOT_SIZE;
        int buttonH = BUTTON_HEIGHT;

        renderButtonFrame(graphics, buttonX, buttonY, buttonW, buttonH);
        renderSmallCenteredText(graphics, font, hotkey, buttonX, buttonY, buttonW, buttonH);
    }

    private static void renderButtonFrame(GuiGraphics graphics,
                                          int x,
                                          int y,
                                          int width,
                                          int height) {
        // Fills the background, then draws light top and left edges and dark bottom and right
        // edges, each one pixel wide. The dark edges are drawn last, so they cover the shared
        // corner pixels.
        graphics.m_280509_(x, y, x + width, y + height, BUTTON_BG);
        graphics.m_280509_(x, y, x + width, y + 1, BUTTON_BORDER_LIGHT);
        graphics.m_280509_(x, y, x + 1, y + height, BUTTON_BORDER_LIGHT);
        graphics.m_280509_(x, y + height - 1, x + width, y + height, BUTTON_BORDER_DARK);
        graphics.m_280509_(x + width - 1, y, x + width, y + height, BUTTON_BORDER_DARK);
    }

    private static void renderSmallCenteredText(GuiGraphics graphics,
                                                Font font,
                                                String text,
                                                int x,
                                                int y,
                                                int width,
                                                int height) {
        // Null or blank text leaves the button empty.
        if (text == null || text.isBlank()) {
            return;
        }

        float scale = BUTTON_TEXT_SCALE;
        float textW = font.m_92895_(text) * scale;
        float textH = 8f * scale;

        // Centers the scaled text box. In the 7-pixel button, an 8-pixel line at scale 0.6 is 4.8
        // tall, so it starts 1.1 pixels down.
        float textX = x + (width - textW) / 2f;
        float textY = y + (height - textH) / 2f;

        graphics.m_280168_().m_85836_();
        graphics.m_280168_().m_252880_(textX, textY, 250f);
        graphics.m_280168_().m_85841_(scale, scale, 1f);
        graphics.m_280056_(font, text, 0, 0, BUTTON_TEXT_COLOR, true);
        graphics.m_280168_().m_85849_();
    }

    private static void renderRechargePopup(GuiGraphics graphics,
                                            Font font,
                                            FlaskDefinition flask,
                                            int baseX,
                                            int baseY,
                                            int charges,
                                            int tick) {
        // While the popup is idle or no flask is equipped, nothing is drawn and the countdown does
        // not advance.
        if (plusOneTicks <= 0 || flask == null) {
            return;
        }

        // Places "+1" from the unscaled font width and line height of the count. That puts it at
        // plusX = baseX + 19 and plusY = baseY + 5, just above the count's right edge.
        String text = String.valueOf(charges);
        int textW = font.m_92895_(text);
        int chargeX = baseX + SLOT_SIZE - SLOT_PADDING - textW;
        int chargeY = baseY + SLOT_SIZE - SLOT_PADDING - 8;

        int plusX = chargeX + textW;
        int plusY = chargeY - 6;

        graphics.m_280168_().m_85836_();
        graphics.m_280168_().m_252880_(0f, 0f, 260f);
        graphics.m_280056_(font, "+1", plusX, plusY, PLUS_COLOR, true);
        graphics.m_280168_().m_85849_();

        // Decremented only after drawing, once per new tick, so a value of 30 lasts 30 ticks at
        // 20 frames per second or more. Returns above skip the decrement.
        if (tick != plusOneLastTick) {
            plusOneTicks--;
            plusOneLastTick = tick;
        }
    }
}
