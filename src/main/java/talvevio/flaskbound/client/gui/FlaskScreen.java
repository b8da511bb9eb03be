/*
 * Draws the flask menu panel with its background texture, the equipped flask's icon, a small
 * button that opens FlaskSelectionScreen, an apothecary rank line with an XP bar, the charge count
 * and a countdown to the next charge. Player state is read from FlaskData and ApothecaryHelper on
 * every frame, so nothing is cached between frames. A frame draws the background layer, then the
 * container with the text labels, then the tooltip, which picks the flask tooltip, then the button
 * hint, then the default. Button bounds are recomputed from the same constants for drawing, hover
 * and click handling, so all three must change together.
 */
package talvevio.flaskbound.client.gui;

import talvevio.flaskbound.Flaskbound;
import talvevio.flaskbound.apothecary.ApothecaryHelper;
import talvevio.flaskbound.apothecary.ApothecaryRank;
import talvevio.flaskbound.client.render.FlaskClientRenderHelper;
import talvevio.flaskbound.client.tooltip.FlaskScreenTooltipHelper;
import talvevio.flaskbound.menu.FlaskMenu;
import talvevio.flaskbound.system.slot.FlaskData;
import talvevio.flaskbound.vials.FlaskDefinition;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.resources.language.I18n;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;

/**
 * @noinspection DataFlowIssue
 */
public class FlaskScreen extends AbstractContainerScreen<FlaskMenu> {
    private static final ResourceLocation BG = Flaskbound.id("textures/gui/flask_menu.png");
    private static final int APOTHECARY_BAR_WIDTH = 82;
    private static final int APOTHECARY_BAR_HEIGHT = 8;
    /**
     * Scales below 1 shrink text; the draw helpers divide positions by the scale so they still
     * land on unscaled panel coordinates.
     */
    private static final float APOTHECARY_BAR_TEXT_SCALE = 0.55F;
    private static final float NEXT_CHARGE_TEXT_SCALE = 0.75F;
    private static final float CHARGES_TEXT_SCALE = 0.80F;
    private static final int NEXT_CHARGE_X = 95;
    private static final int NEXT_CHARGE_Y = 72;
    private static final int CHARGES_OFFSET_Y = 19;
    public static final int FLASK_ICON_X = 80;
    public static final int FLASK_ICON_Y = 41;
    private static final int FLASK_ICON_SIZE = 16;
    private static final int FLASK_SELECT_BUTTON_W = 9;
    private static final int FLASK_SELECT_BUTTON_H = 9;
    /**
     * The select button sits two pixels right of the 16-pixel icon and four pixels below its top.
     */
    private static final int FLASK_SELECT_BUTTON_OFFSET_X = FLASK_ICON_SIZE + 2;
    private static final int FLASK_SELECT_BUTTON_OFFSET_Y = 4;

    /**
     * Translation applied before the flask tooltip so it draws above the rest of the screen.
     */
    private static final float CUSTOM_TOOLTIP_Z = 500.0F;

    /**
     * Sizes the panel from FlaskMenu and places the inventory label at (8, 72).
     */
    public FlaskScreen(FlaskMenu menu, Inventory inv, Component title) {
        super(menu, inv, title);
        this.f_97726_ = FlaskMenu.GUI_WIDTH;
        this.f_97727_ = FlaskMenu.GUI_HEIGHT;
        this.f_97730_ = 8;
        this.f_97731_ = 72;
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();
    }

    /**
     * Background layer: the texture first, then the flask icon and the select button on top of it,
     * all offset by the panel's screen position.
     */
    @Override
    protected void m_7286_(GuiGraphics gfx, float partialTicks, int mouseX, int mouseY) {
        gfx.m_280218_(BG, this.f_97735_, this.f_97736_, 0, 0, this.f_97726_, this.f_97727_);
        renderEquippedFlaskIcon(gfx);
        renderPrettySelectButton(gfx, mouseX, mouseY);
    }

    /**
     * Tooltips are drawn last, after the full container render, so nothing the container draws
     * covers them.
     */
    @Override
    public void m_88315_(GuiGraphics gfx, int mouseX, int mouseY, float partialTicks) {
        this.m_280273_(gfx);
        super.m_88315_(gfx, mouseX, mouseY, partialTicks);
        this.m_280072_(gfx, mouseX, mouseY);
    }

    /**
     * Render the custom flask tooltip when hovering over the flask icon.
     * Called after all GUI elements are drawn, so we must manually handle hover state.
     */
    @Override
    protected void m_280072_(GuiGraphics gfx, int mouseX, int mouseY) {
        // Without a client or player there is no flask to look up, so only the default tooltip is
        // drawn.
        if (this.f_96541_ == null || this.f_96541_.f_91074_ == null) {
            super.m_280072_(gfx, mouseX, mouseY);
            return;
        }
        int iconX = this.f_97735_ + FLASK_ICON_X;
        int iconY = this.f_97736_ + FLASK_ICON_Y;
        // Check if mouse is hovering over the flask icon
        boolean hoveringFlaskIcon = mouseX >= iconX && mouseX < iconX + FLASK_ICON_SIZE
                && mouseY >= iconY && mouseY < iconY + FLASK_ICON_SIZE;
        // The icon gets its own tooltip only when a flask is equipped; an empty icon falls through
        // to the button check and the default.
        if (hoveringFlaskIcon) {
            FlaskDefinition equippedFlask = FlaskData.getEquippedFlask(this.f_96541_.f_91074_);
            if (equippedFlask != null) {
                // Raise the Z coordinate so the tooltip renders on top
                gfx.m_280168_().m_85836_();
                gfx.m_280168_().m_252880_(0, 0, CUSTOM_TOOLTIP_Z);
                FlaskScreenTooltipHelper.renderScreenTooltip(gfx, f_96547_, equippedFlask, mouseX, mouseY);
                // The pose is popped right away so the raised Z does not carry into later drawing.
                gfx.m_280168_().m_85849_();
                return;
            }
        }

        // Same bounds as in renderPrettySelectButton and the click handler.
        int buttonX = this.f_97735_ + FLASK_ICON_X + FLASK_SELECT_BUTTON_OFFSET_X;
        int buttonY = this.f_97736_ + FLASK_ICON_Y + FLASK_SELECT_BUTTON_OFFSET_Y;
        if (isMouseOverButton(mouseX, mouseY, buttonX, buttonY, FLASK_SELECT_BUTTON_W, FLASK_SELECT_BUTTON_H)) {
            gfx.m_280557_(this.f_96547_, Component.m_237115_("screen.flaskbound.flask.open_selector"), mouseX, mouseY);
            return;
        }

        // Otherwise use default tooltip behavior
        super.m_280072_(gfx, mouseX, mouseY);
    }

    /**
     * Positions here carry no panel offset, unlike the background layer; the charges line is
     * centred on x 89 and the countdown starts at (95, 73).
     */
    @Override
    protected void m_280003_(GuiGraphics gfx, int mouseX, int mouseY) {
        // Draw the player inventory label
        gfx.m_280614_(this.f_96547_, this.f_169604_, this.f_97730_, this.f_97731_, 4210752, false);

        if (this.f_96541_ == null || this.f_96541_.f_91074_ == null) {
            return;
        }

        // Draw custom Apothecary progress bar
        renderApothecaryProgress(gfx);

        // Calculate next charge text
        int currentCharges = FlaskData.getCurrentCharges(this.f_96541_.f_91074_);
        // Charge and recharge values are read fresh from FlaskData each frame.
        int maxCharges = FlaskData.getMaxCharges(this.f_96541_.f_91074_);
        int rechargeTicks = FlaskData.getRechargeTicks(this.f_96541_.f_91074_);
        int rechargeInterval = FlaskData.getRechargeIntervalTicks(this.f_96541_.f_91074_);

        String chargesText = I18n.m_118938_("screen.flaskbound.flask.charges", currentCharges, maxCharges);
        String nextChargeText = buildNextChargeText(currentCharges, maxCharges, rechargeTicks, rechargeInterval);
        int slotCenterX = 8 + 81;
        int chargesY = 60;
        drawScaledCenteredText(gfx, chargesText, slotCenterX, chargesY, 4210752, CHARGES_TEXT_SCALE);

        int nextChargeX = NEXT_CHARGE_X;
        int nextChargeY = NEXT_CHARGE_Y + 1;
        drawScaledText(gfx, nextChargeText, nextChargeX, nextChargeY, 0x606060, NEXT_CHARGE_TEXT_SCALE);
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        int buttonX = this.f_97735_ + FLASK_ICON_X + FLASK_SELECT_BUTTON_OFFSET_X;
        int buttonY = this.f_97736_ + FLASK_ICON_Y + FLASK_SELECT_BUTTON_OFFSET_Y;
        // Mouse coordinates are truncated to whole pixels before the bounds test.
        if (isMouseOverButton((int) mouseX, (int) mouseY, buttonX, buttonY, FLASK_SELECT_BUTTON_W, FLASK_SELECT_BUTTON_H)) {
            if (this.f_96541_ != null) {
                this.f_96541_.m_91152_(new FlaskSelectionScreen(this));
            }
            // The click is consumed even when the client is absent, so it never reaches the
            // default handling.
            return true;
        }
        return super.m_6375_(mouseX, mouseY, button);
    }

    /**
     * Draws a 9 by 9 button: a fill that lightens on hover, a one-pixel bevel and a centred arrow
     * label.
     */
    private void renderPrettySelectButton(GuiGraphics gfx, int mouseX, int mouseY) {
        int x = this.f_97735_ + FLASK_ICON_X + FLASK_SELECT_BUTTON_OFFSET_X;
        int y = this.f_97736_ + FLASK_ICON_Y + FLASK_SELECT_BUTTON_OFFSET_Y;
        boolean hovered = isMouseOverButton(mouseX, mouseY, x, y, FLASK_SELECT_BUTTON_W, FLASK_SELECT_BUTTON_H);

        int bg = hovered ? 0xFF4A4F57 : 0xFF2F3338;
        int borderLight = hovered ? 0xFFC8CDD4 : 0xFF9DA3AA;
        int borderDark = 0xFF15181C;
        int textColor = 0xFFFFFFFF;

        gfx.m_280509_(x, y, x + FLASK_SELECT_BUTTON_W, y + FLASK_SELECT_BUTTON_H, bg);

        // Border
        gfx.m_280509_(x, y, x + FLASK_SELECT_BUTTON_W, y + 1, borderLight);
        gfx.m_280509_(x, y, x + 1, y + FLASK_SELECT_BUTTON_H, borderLight);
        // The dark right and bottom edges are drawn after the light ones, so the top-right and
        // bottom-left corner pixels end up dark.
        gfx.m_280509_(x + FLASK_SELECT_BUTTON_W - 1, y, x + FLASK_SELECT_BUTTON_W, y + FLASK_SELECT_BUTTON_H, borderDark);
        gfx.m_280509_(x, y + FLASK_SELECT_BUTTON_H - 1, x + FLASK_SELECT_BUTTON_W, y + FLASK_SELECT_BUTTON_H, borderDark);

        // Arrow text centered
        String text = I18n.m_118938_("screen.flaskbound.button.open_selector_arrow");
        // Integer centring: a 5-pixel-wide arrow gives an offset of (9 - 5) / 2 = 2; text wider
        // than the button gets a negative offset and spills left.
        int textX = x + (FLASK_SELECT_BUTTON_W - this.f_96547_.m_92895_(text)) / 2;
        gfx.m_280056_(this.f_96547_, text, textX, y, textColor, false);
    }


    /**
     * Bounds are half-open, so a 9-pixel button covers x through x + 8.
     */
    private boolean isMouseOverButton(int mouseX, int mouseY, int x, int y, int w, int h) {
        return mouseX >= x && mouseX < x + w && mouseY >= y && mouseY < y + h;
    }

    /**
     * Draws nothing when there is no player or no equipped flask, leaving the background texture
     * showing.
     */
    private void renderEquippedFlaskIcon(GuiGraphics gfx) {
        if (this.f_96541_ == null || this.f_96541_.f_91074_ == null) {
            return;
        }
        FlaskDefinition equippedFlask = FlaskData.getEquippedFlask(this.f_96541_.f_91074_);
        if (equippedFlask == null) {
            return;
        }
        int x = this.f_97735_ + FLASK_ICON_X;
        int y = this.f_97736_ + FLASK_ICON_Y;

        // Render the equipped flask's icon
        FlaskClientRenderHelper.renderFlaskIcon(gfx, equippedFlask, x, y, FLASK_ICON_SIZE, FLASK_ICON_SIZE);
    }

    /**
     * Draws the rank name at y 16 and the XP bar at y 27, both centred on the panel width, with
     * the progress text inside the bar.
     */
    private void renderApothecaryProgress(GuiGraphics gfx) {
        ApothecaryRank rank = ApothecaryHelper.getRank(this.f_96541_.f_91074_);
        int xp = ApothecaryHelper.getXp(this.f_96541_.f_91074_);
        int xpRequired = ApothecaryHelper.getXpRequired(this.f_96541_.f_91074_);

        String rankText = formatRank(rank);
        // At max rank the text switches to the max label and no XP figures are shown.
        String progressText = rank.isMaxRank()
                ? I18n.m_118938_("screen.flaskbound.flask.apothecary.max")
                : I18n.m_118938_("screen.flaskbound.flask.apothecary.progress", xp, xpRequired);

        int centerX = this.f_97726_ / 2;
        int rankY = 4 + 12;
        int barY = 15 + 12;

        // With the 82-pixel width the bar starts 41 pixels left of centre.
        int barX = centerX - APOTHECARY_BAR_WIDTH / 2;

        // Draw rank text
        int rankX = centerX - this.f_96547_.m_92895_(rankText) / 2;
        gfx.m_280056_(this.f_96547_, rankText, rankX, rankY, 0xFF4CAF50, false);

        // Draw border
        gfx.m_280509_(barX, barY, barX + APOTHECARY_BAR_WIDTH, barY + APOTHECARY_BAR_HEIGHT, 0xFF2C2238);
        // The outer rectangle is filled dark and then the inside grey, leaving a one-pixel dark
        // frame around an 80 by 6 track.
        gfx.m_280509_(barX + 1, barY + 1, barX + APOTHECARY_BAR_WIDTH - 1, barY + APOTHECARY_BAR_HEIGHT - 1, 0xFF9A9A9A);

        // Draw progress fill
        int innerWidth = APOTHECARY_BAR_WIDTH - 2;
        int fillWidth;
        // Max rank shows a full bar whatever the XP; a non-positive requirement shows an empty bar
        // and avoids dividing by zero.
        if (rank.isMaxRank()) {
            fillWidth = innerWidth;
        } else if (xpRequired <= 0) {
            fillWidth = 0;
        } else {
            float progress = (float) xp / xpRequired;
            // For example 30 of 120 XP gives 0.25 of 80, a 20-pixel fill; XP over the requirement
            // is capped at 80 and negative XP at 0.
            fillWidth = Math.max(0, Math.min(innerWidth, (int) (innerWidth * progress)));
        }

        // A zero-width fill is skipped rather than drawn as an empty rectangle.
        if (fillWidth > 0) {
            gfx.m_280509_(barX + 1, barY + 1, barX + 1 + fillWidth, barY + APOTHECARY_BAR_HEIGHT - 1, 0xFFB784F7);
        }

        // Draw progress text (scaled down)
        drawScaledCenteredTextInBox(gfx, progressText, centerX, barY, APOTHECARY_BAR_HEIGHT, 0xFF000000, APOTHECARY_BAR_TEXT_SCALE);
    }

    /**
     * Draw scaled text centered vertically in a box (used for text inside progress bars)
     */
    private void drawScaledCenteredTextInBox(GuiGraphics gfx, String text, int centerX, int boxY, int boxHeight, int color, float scale) {
        // The pose is scaled, so positions are divided by the scale to map back; at 0.55 a
        // 60-pixel text is 33 wide, and centring at 89 gives (89 - 16.5) / 0.55 = 131.8, drawn at
        // 131.
        gfx.m_280168_().m_85836_();
        gfx.m_280168_().m_85841_(scale, scale, 1.0f);
        float scaledTextWidth = this.f_96547_.m_92895_(text) * scale;
        float drawX = (centerX - scaledTextWidth / 2.0f) / scale;
        float scaledTextHeight = this.f_96547_.f_92713_ * scale;
        // A small fixed nudge added to the computed vertical centre before it is mapped back
        // through the scale.
        float visualOffsetY = 0.35f;
        float drawY = (boxY + (boxHeight - scaledTextHeight) / 2.0f + visualOffsetY) / scale;
        gfx.m_280056_(this.f_96547_, text, (int) drawX, (int) drawY, color, false);
        gfx.m_280168_().m_85849_();
    }

    /**
     * Draw scaled centered text at a specific position
     */
    private void drawScaledCenteredText(GuiGraphics gfx, String text, int centerX, int y, int color, float scale) {
        gfx.m_280168_().m_85836_();
        gfx.m_280168_().m_85841_(scale, scale, 1.0f);
        float scaledTextWidth = this.f_96547_.m_92895_(text) * scale;
        // At scale 0.8 a 40-pixel text is 32 wide, so centring at 89 gives (89 - 16) / 0.8 =
        // 91.25, drawn at 91, which lands at about 72.8 on screen.
        float drawX = (centerX - scaledTextWidth / 2.0f) / scale;
        float drawY = y / scale;
        gfx.m_280056_(this.f_96547_, text, (int) drawX, (int) drawY, color, false);
        gfx.m_280168_().m_85849_();
    }

    /**
     * Draw scaled text at a specific position
     */
    private void drawScaledText(GuiGraphics gfx, String text, int x, int y, int color, float scale) {
        gfx.m_280168_().m_85836_();
        gfx.m_280168_().m_85841_(scale, scale, 1.0f);
        // Only the position is mapped back through the scale; the text is left-aligned at that
        // point.
        gfx.m_280056_(this.f_96547_, text, (int) (x / scale), (int) (y / scale), color, false);
        gfx.m_280168_().m_85849_();
    }

    private String formatRank(ApothecaryRank rank) {
        return rank.getDisplayName();
    }

    /**
     * Checks run in order: no capacity gives the empty text, a full flask gives the full text, and
     * a non-positive interval passes 0 minutes and "00" seconds without computing a time.
     */
    private String buildNextChargeText(int currentCharges, int maxCharges, int rechargeTicks, int rechargeInterval) {
        if (maxCharges <= 0) {
            return I18n.m_118938_("screen.flaskbound.flask.next_charge.empty");
        }
        if (currentCharges >= maxCharges) {
            return I18n.m_118938_("screen.flaskbound.flask.next_charge.full");
        }
        if (rechargeInterval <= 0) {
            return I18n.m_118938_("screen.flaskbound.flask.next_charge.time", 0, "00");
        }
        // Remaining ticks become seconds rounded up at 20 ticks per second. An interval of 600
        // with 150 ticks done leaves 450 ticks, 22.5 s, shown as 0 minutes and 23. A remainder of
        // 1300 ticks gives 65 s, shown as 1 minute and 05. Progress past the interval clamps to 0.
        int remainingTicks = Math.max(0, rechargeInterval - rechargeTicks);
        int totalSeconds = (int) Math.ceil(remainingTicks / 20.0);
        int minutes = totalSeconds / 60;
        int seconds = totalSeconds % 60;
        return I18n.m_118938_("screen.flaskbound.flask.next_charge.time", minutes, String.format("%02d", seconds));
    }
}
