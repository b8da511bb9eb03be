/*
 * Client screen that lists flask definitions one rarity page at a time, lets the player pick a
 * row, equip an unlocked flask or ask the server to unlock one, and returns to the screen it was
 * opened from. Setup in m_7856_ centers the panel, jumps to the page of the equipped flask and
 * fills visibleFlasks from ClientFlaskRegistry; page changes and equips refill it through
 * reloadVisibleFlasks. The mouse handlers and the drawing code share leftPos, topPos, scrollOffset
 * and the layout constants, so hit boxes and drawn boxes line up only while both sides compute
 * rows the same way. Equip and unlock requests go to the server as packets, and only the equip
 * path updates local state at once.
 */
package talvevio.flaskbound.client.gui;

import talvevio.flaskbound.Flaskbound;
import talvevio.flaskbound.apothecary.ApothecaryHelper;
import talvevio.flaskbound.apothecary.ApothecaryRank;
import talvevio.flaskbound.client.ClientFlaskRegistry;
import talvevio.flaskbound.client.render.FlaskClientRenderHelper;
import talvevio.flaskbound.client.tooltip.FlaskScreenTooltipHelper;
import talvevio.flaskbound.network.ModNetwork;
import talvevio.flaskbound.network.packet.EquipFlaskPacket;
import talvevio.flaskbound.network.packet.UnlockFlaskPacket;
import talvevio.flaskbound.registry.ModRarities;
import talvevio.flaskbound.system.slot.FlaskData;
import talvevio.flaskbound.system.slot.FlaskUnlockEntry;
import talvevio.flaskbound.vials.FlaskDefinition;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Optional;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.resources.language.I18n;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;

/**
 * Holds per-screen view state (page, selection, scroll, drag flag, equipped id) and asks FlaskData
 * and ApothecaryHelper for lock state on every query rather than caching it.
 */
public class FlaskSelectionScreen extends Screen {

    private static final ResourceLocation BG =
        Flaskbound.id("textures/gui/flask_selection.png");

    /**
     * The region drawn from BG is 176 by 166; leftPos and topPos center this size, and every other
     * position below is an offset from those two.
     */
    private static final int IMAGE_WIDTH = 176;
    private static final int IMAGE_HEIGHT = 166;

    private static final int TITLE_Y = 8;
    private static final int PAGE_LABEL_Y = 24;

    /**
     * Rows start at (8, 34) inside the panel and step by ENTRY_HEIGHT + ENTRY_GAP = 19 pixels, so
     * row 2 sits at topPos + 34 + 38 = topPos + 72; at most MAX_VISIBLE rows are laid out.
     */
    private static final int LIST_X = 8;
    private static final int LIST_Y = 34;
    private static final int ENTRY_HEIGHT = 16;
    private static final int ENTRY_GAP = 3;
    private static final int MAX_VISIBLE = 6;
    private static final int ENTRY_WIDTH = 112;
    /**
     * The per-row action button starts 4 pixels right of the 112-wide entry box (8 + 112 = 120)
     * and ends at 164, one pixel left of the scrollbar at 165.
     */
    private static final int UNLOCK_BUTTON_X = 124;
    private static final int UNLOCK_BUTTON_WIDTH = 40;
    private static final int ICON_SIZE = 16;

    private static final int SCROLLBAR_WIDTH = 5;
    private static final int SCROLLBAR_X = 165;
    /**
     * The scrollbar track shares the list's top edge and spans getListHeight() pixels.
     */
    private static final int SCROLLBAR_Y = LIST_Y;

    private static final int BACK_BUTTON_W = 14;
    private static final int BACK_BUTTON_H = 14;
    /**
     * BACK_BUTTON_X is larger than IMAGE_WIDTH, so the back button is drawn just outside the right
     * edge of the background image.
     */
    private static final int BACK_BUTTON_X = 178;
    private static final int BACK_BUTTON_Y = 5;

    /**
     * The left and right page arrows use these sizes at panel x 52 and 70; those x offsets are
     * written out in both m_6375_ and renderBottomPageButtons and must change together.
     */
    private static final int PAGE_BUTTON_Y = 148;
    private static final int PAGE_BUTTON_W = 14;
    private static final int PAGE_BUTTON_H = 10;

    private static final int COLOR_ENTRY_BG = 0xFF1F1F1F;
    private static final int COLOR_ENTRY_HOVER = 0xFF3A3A3A;
    private static final int COLOR_ENTRY_SELECTED = 0xFF6A4C93;

    private static final int COLOR_EQUIPPED_BORDER = 0xFFFFD84D;
    private static final int COLOR_NORMAL_BORDER = 0xFF8B8B8B;

    /**
     * Passed as the depth offset when drawing the icon tooltip, higher than the 200 used when
     * drawing row icons and cost items.
     */
    private static final float CUSTOM_TOOLTIP_Z = 500.0F;

    /**
     * Screen handed to f_96541_ by closeToParent when the back button is pressed or m_7379_ runs.
     */
    private final Screen parent;

    private int leftPos;
    private int topPos;

    /**
     * Flasks of the current page in registry iteration order; rebuilt only in reloadVisibleFlasks
     * and indexed everywhere as scrollOffset + row.
     */
    private final List<FlaskDefinition> visibleFlasks = new ArrayList<>();

    /*
     * Page order:
     * 0 = Common
     * 1 = Uncommon
     * 2 = Rare
     * 3 = Epic
     * 4 = Legendary
     * 5 = Unique
     */
    private int page;
    /**
     * Absolute index into visibleFlasks, or -1 when the page is empty; it only drives row
     * highlighting.
     */
    private int selectedIndex = -1;
    /**
     * Index of the first shown row, kept between 0 and getMaxScrollOffset() by the wheel, drag and
     * page reload paths.
     */
    private int scrollOffset;
    /**
     * Set by a press inside the scrollbar track and cleared on any release, so a drag keeps
     * scrolling even after the cursor leaves the track.
     */
    private boolean draggingScroll;

    /**
     * Id of the equipped flask as last read from FlaskData or set by an equip click; empty means
     * none known yet and matches no row.
     */
    private String equippedFlaskId = "";

    /**
     * The title component comes from a translation key and is drawn by renderCenteredTitle.
     */
    public FlaskSelectionScreen(Screen parent) {
        super(Component.m_237115_("screen.flaskbound.flask_selection"));
        this.parent = parent;
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();

        // Centers the image: with f_96543_ = 400 this gives (400 - 176) / 2 = 112.
        this.leftPos = (this.f_96543_ - IMAGE_WIDTH) / 2;
        this.topPos = (this.f_96544_ - IMAGE_HEIGHT) / 2;

        // The page must be chosen before reloading, since reloadVisibleFlasks reads page to pick
        // the registry list.
        openToEquippedFlaskPage();
        reloadVisibleFlasks();
    }

    /**
     * Page numbers 0 to 5 map to the same rarity order as getPageForFlaskId and getPageTitleKey;
     * any other value yields an empty list.
     */
    private Collection<FlaskDefinition> getPageFlasks() {
        return switch (page) {
            case 0 -> ClientFlaskRegistry.getCommons();
            case 1 -> ClientFlaskRegistry.getUncommons();
            case 2 -> ClientFlaskRegistry.getRares();
            case 3 -> ClientFlaskRegistry.getEpics();
            case 4 -> ClientFlaskRegistry.getLegendaries();
            case 5 -> ClientFlaskRegistry.getUniques();
            default -> List.of();
        };
    }

    /**
     * Maps the flask's rarity to its page index; a blank or unknown id, or a rarity outside the
     * six checked, falls back to page 0.
     */
    private int getPageForFlaskId(String id) {
        if (id == null || id.isBlank()) {
            return 0;
        }

        FlaskDefinition flask = ClientFlaskRegistry.get(id);
        if (flask == null) {
            return 0;
        }

        if (flask.rarity() == Rarity.COMMON) {
            return 0;
        }

        if (flask.rarity() == Rarity.UNCOMMON) {
            return 1;
        }

        if (flask.rarity() == Rarity.RARE) {
            return 2;
        }

        if (flask.rarity() == Rarity.EPIC) {
            return 3;
        }

        if (flask.rarity() == ModRarities.LEGENDARY) {
            return 4;
        }

        if (flask.rarity() == ModRarities.UNIQUE) {
            return 5;
        }

        return 0;
    }

    /**
     * Without a player the screen opens on page 0 and equippedFlaskId stays empty; otherwise the
     * equipped id is read here and reused by reloadVisibleFlasks.
     */
    private void openToEquippedFlaskPage() {
        Player player = this.f_96541_ != null
            ? this.f_96541_.f_91074_
            : null;

        if (player == null) {
            this.page = 0;
            return;
        }

        this.equippedFlaskId = FlaskData.getEquippedFlaskId(player);
        this.page = getPageForFlaskId(this.equippedFlaskId);
    }

    /**
     * Refills the list for the current page and resets scroll to the top, then selects the
     * equipped flask's row if it is on this page, else row 0, else leaves -1 for an empty page.
     */
    private void reloadVisibleFlasks() {
        visibleFlasks.clear();

        Player player = this.f_96541_ != null
            ? this.f_96541_.f_91074_
            : null;

        // Only refetches when no id is known, so an id set locally by handleFlaskAction is not
        // overwritten here.
        if (player != null && equippedFlaskId.isEmpty()) {
            equippedFlaskId = FlaskData.getEquippedFlaskId(player);
        }

        visibleFlasks.addAll(getPageFlasks());

        scrollOffset = 0;
        selectedIndex = -1;

        for (int i = 0; i < visibleFlasks.size(); i++) {
            if (visibleFlasks.get(i).id().equals(equippedFlaskId)) {
                selectedIndex = i;
                break;
            }
        }

        if (selectedIndex < 0 && !visibleFlasks.isEmpty()) {
            selectedIndex = 0;
        }
    }

    /**
     * Queried on each call rather than cached, so a change reported by FlaskData shows on the next
     * frame; with no player every flask counts as not unlocked.
     */
    private boolean isUnlocked(FlaskDefinition flask) {
        Player player = this.f_96541_ != null
            ? this.f_96541_.f_91074_
            : null;

        if (player == null || flask == null) {
            return false;
        }

        return FlaskData.isFlaskUnlocked(player, flask.id());
    }

    /**
     * Treats a missing player or flask as rank-locked, so such rows show the lock button and no
     * unlock request can be sent for them.
     */
    private boolean isLockedByRank(FlaskDefinition flask) {
        Player player = this.f_96541_ != null
            ? this.f_96541_.f_91074_
            : null;

        if (player == null || flask == null) {
            return true;
        }

        return !ApothecaryHelper.canUnlockFlask(player, flask);
    }

    /**
     * True when at least one cost entry is non-null with a positive count; a null list, an empty
     * list or all-zero counts count as free.
     */
    private boolean hasRealMaterialCost(FlaskDefinition flask) {
        if (flask == null || flask.unlockCosts() == null) {
            return false;
        }

        return flask.unlockCosts().stream()
            .anyMatch(entry -> entry != null && entry.count() > 0);
    }

    /**
     * Unlocked flasks are equipped: the packet is sent, the local id is updated at once and the
     * list is reloaded, which also resets scroll and selects the new row. Rank-locked flasks do
     * nothing. Anything else sends an unlock request and leaves local state as it was.
     */
    private void handleFlaskAction(FlaskDefinition flask) {
        if (flask == null) {
            return;
        }

        boolean unlocked = isUnlocked(flask);

        if (unlocked) {
            ModNetwork.CHANNEL.sendToServer(new EquipFlaskPacket(flask.id()));
            equippedFlaskId = flask.id();
            reloadVisibleFlasks();
            return;
        }

        if (isLockedByRank(flask)) {
            return;
        }

        ModNetwork.CHANNEL.sendToServer(new UnlockFlaskPacket(flask.id()));
    }

    /**
     * Highest page index, matching case 5 in getPageFlasks and getPageTitleKey.
     */
    private int getMaxPage() {
        return 5;
    }

    /**
     * Ten flasks with six visible give 10 - 6 = 4; six or fewer flasks give 0.
     */
    private int getMaxScrollOffset() {
        return Math.max(0, visibleFlasks.size() - MAX_VISIBLE);
    }

    private boolean hasScrollableContent() {
        return visibleFlasks.size() > MAX_VISIBLE;
    }

    /**
     * 6 rows of 16 plus 5 gaps of 3 gives 96 + 15 = 111 pixels, used as both list and scrollbar
     * track height.
     */
    private int getListHeight() {
        return (ENTRY_HEIGHT * MAX_VISIBLE) + (ENTRY_GAP * (MAX_VISIBLE - 1));
    }

    /**
     * The thumb shrinks with the visible share: 10 flasks give 6 / 10 of 111, truncated to 66,
     * which is then passed to Mth.m_14045_ with bounds 12 and 111; with nothing to scroll it fills
     * the whole track.
     */
    private int getScrollThumbHeight() {
        int thumbHeight = getListHeight();

        if (!hasScrollableContent()) {
            return thumbHeight;
        }

        float visibleRatio = MAX_VISIBLE / (float) visibleFlasks.size();
        return Mth.m_14045_((int) (thumbHeight * visibleRatio), 12, thumbHeight);
    }

    /**
     * Places the thumb by scroll fraction along the free travel: with 10 flasks travel is 111 - 66
     * = 45, and scrollOffset 2 of 4 gives round(0.5 * 45) = 23 pixels below the track top.
     */
    private int getScrollThumbY() {
        int maxScroll = getMaxScrollOffset();
        int trackY = topPos + SCROLLBAR_Y;

        if (maxScroll <= 0) {
            return trackY;
        }

        int thumbHeight = getScrollThumbHeight();
        int travel = getListHeight() - thumbHeight;

        return trackY + Math.round((scrollOffset / (float) maxScroll) * travel);
    }

    /**
     * Inverse of getScrollThumbY with the thumb centered on the cursor: with travel 45 and thumb
     * 66, a cursor 55 pixels below the track top gives (55 - 33) / 45 ≈ 0.49, which times 4 rounds
     * to offset 2. The fraction is bounded to 0..1 before scaling.
     */
    private void setScrollFromMouse(double mouseY) {
        int maxScroll = getMaxScrollOffset();

        if (maxScroll <= 0) {
            scrollOffset = 0;
            return;
        }

        int trackY = topPos + SCROLLBAR_Y;
        int thumbHeight = getScrollThumbHeight();
        int travel = getListHeight() - thumbHeight;

        // Guards the division below when the thumb fills the whole track.
        if (travel <= 0) {
            scrollOffset = 0;
            return;
        }

        double relative = Mth.m_14008_((mouseY - trackY - (thumbHeight / 2.0D)) / travel, 0.0D, 1.0D);
        scrollOffset = Mth.m_14045_((int) Math.round(relative * maxScroll), 0, maxScroll);
    }

    /**
     * Hit-tests only the 16 by 16 icon square of each shown row, not the whole row, and returns
     * the flask for that row.
     */
    private FlaskDefinition getHoveredFlask(int mouseX, int mouseY) {
        // Number of rows actually shown: the rest of the list after scrollOffset, at most
        // MAX_VISIBLE and never negative.
        int count = Math.min(MAX_VISIBLE, Math.max(0, visibleFlasks.size() - scrollOffset));

        for (int row = 0; row < count; row++) {
            int x = leftPos + LIST_X + 1;
            int y = topPos + LIST_Y + row * (ENTRY_HEIGHT + ENTRY_GAP);

            if (isMouseOver(mouseX, mouseY, x, y, ICON_SIZE, ICON_SIZE)) {
                return visibleFlasks.get(scrollOffset + row);
            }
        }

        return null;
    }

    /**
     * Finds the row whose action button is under the cursor, but only for flasks that are neither
     * unlocked nor rank-locked, that is rows showing a cost.
     */
    private FlaskDefinition getHoveredUnlockFlask(int mouseX, int mouseY) {
        int count = Math.min(MAX_VISIBLE, Math.max(0, visibleFlasks.size() - scrollOffset));

        for (int row = 0; row < count; row++) {
            int realIndex = scrollOffset + row;
            FlaskDefinition flask = visibleFlasks.get(realIndex);

            if (isUnlocked(flask) || isLockedByRank(flask)) {
                continue;
            }

            int buttonX = leftPos + UNLOCK_BUTTON_X;
            int buttonY = topPos + LIST_Y + row * (ENTRY_HEIGHT + ENTRY_GAP);

            if (isMouseOver(mouseX, mouseY, buttonX, buttonY, UNLOCK_BUTTON_WIDTH, ENTRY_HEIGHT)) {
                return flask;
            }
        }

        return null;
    }

    /**
     * Mirror of getHoveredUnlockFlask for rank-locked rows: returns a message naming the required
     * rank from ApothecaryHelper when the cursor is on their lock button.
     */
    private Component getLockedTooltip(int mouseX, int mouseY) {
        int count = Math.min(MAX_VISIBLE, Math.max(0, visibleFlasks.size() - scrollOffset));

        for (int row = 0; row < count; row++) {
            int realIndex = scrollOffset + row;
            FlaskDefinition flask = visibleFlasks.get(realIndex);

            if (isUnlocked(flask) || !isLockedByRank(flask)) {
                continue;
            }

            int buttonX = leftPos + UNLOCK_BUTTON_X;
            int buttonY = topPos + LIST_Y + row * (ENTRY_HEIGHT + ENTRY_GAP);

            if (isMouseOver(mouseX, mouseY, buttonX, buttonY, UNLOCK_BUTTON_WIDTH, ENTRY_HEIGHT)) {
                ApothecaryRank required = ApothecaryHelper.getRequiredRankForFlask(flask);

                return Component.m_237110_(
                    "screen.flaskbound.flask_selection.rank_required",
                    required.getDisplayName()
                );
            }
        }

        return null;
    }

    /**
     * Lists each positive cost as " - Nx name", building an ItemStack only to read the item's
     * display name; a flask with no real cost gets a single FREE line under the heading, and null
     * gets an empty list.
     */
    private List<Component> buildUnlockTooltip(FlaskDefinition flask) {
        List<Component> tooltip = new ArrayList<>();

        if (flask == null) {
            return tooltip;
        }

        tooltip.add(Component.m_237115_("screen.flaskbound.flask_selection.unlock_cost"));

        if (!hasRealMaterialCost(flask)) {
            tooltip.add(Component.m_237113_(" - FREE"));
            return tooltip;
        }

        for (FlaskUnlockEntry entry : flask.unlockCosts()) {
            if (entry == null || entry.count() <= 0) {
                continue;
            }

            ItemStack stack = new ItemStack(entry.item(), entry.count());
            tooltip.add(Component.m_237113_(" - " + entry.count() + "x " + stack.m_41786_().getString()));
        }

        return tooltip;
    }

    /**
     * Does nothing when f_96541_ is null, so the screen then stays open.
     */
    private void closeToParent() {
        if (this.f_96541_ != null) {
            this.f_96541_.m_91152_(parent);
        }
    }

    /**
     * Half-open box test: the right and bottom edges are excluded, so a 16-wide box at x 10 covers
     * 10 through 25.
     */
    private boolean isMouseOver(int mx, int my, int x, int y, int w, int h) {
        return mx >= x && mx < x + w && my >= y && my < y + h;
    }

    /**
     * Moves exactly one row per event whatever the size of scrollY: negative values move down the
     * list, positive values up; at an end, or with nothing to scroll, the event goes to the
     * superclass.
     */
    @Override
    public boolean m_6050_(double mouseX, double mouseY, double scrollY) {
        int maxScroll = getMaxScrollOffset();

        if (maxScroll <= 0) {
            return super.m_6050_(mouseX, mouseY, scrollY);
        }

        if (scrollY < 0.0D && scrollOffset < maxScroll) {
            scrollOffset++;
            return true;
        }

        if (scrollY > 0.0D && scrollOffset > 0) {
            scrollOffset--;
            return true;
        }

        return super.m_6050_(mouseX, mouseY, scrollY);
    }

    /**
     * Tests regions in a fixed order: back button, page arrows, scrollbar track, then each shown
     * row, passing unhandled presses to the superclass. The mouse position is truncated to int to
     * match the integer layout.
     */
    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        int mx = (int) mouseX;
        int my = (int) mouseY;

        if (isMouseOver(mx, my, leftPos + BACK_BUTTON_X, topPos + BACK_BUTTON_Y, BACK_BUTTON_W, BACK_BUTTON_H)) {
            closeToParent();
            return true;
        }

        int leftPageX = leftPos + 52;
        int rightPageX = leftPos + 70;
        int pageY = topPos + PAGE_BUTTON_Y;

        // Arrow presses are consumed even on the first or last page, where they change nothing.
        if (isMouseOver(mx, my, leftPageX, pageY, PAGE_BUTTON_W, PAGE_BUTTON_H)) {
            if (page > 0) {
                page--;
                reloadVisibleFlasks();
            }
            return true;
        }

        if (isMouseOver(mx, my, rightPageX, pageY, PAGE_BUTTON_W, PAGE_BUTTON_H)) {
            if (page < getMaxPage()) {
                page++;
                reloadVisibleFlasks();
            }
            return true;
        }

        int scrollX = leftPos + SCROLLBAR_X;
        int scrollY = topPos + SCROLLBAR_Y;
        int thumbY = getScrollThumbY();
        int thumbHeight = getScrollThumbHeight();

        // Any press in the track starts a drag; a press outside the thumb also jumps the thumb to
        // the cursor, while a press on the thumb keeps the current offset until the mouse moves.
        if (isMouseOver(mx, my, scrollX, scrollY, SCROLLBAR_WIDTH, getListHeight())) {
            draggingScroll = true;

            if (my < thumbY || my > thumbY + thumbHeight) {
                setScrollFromMouse(mouseY);
            }

            return true;
        }

        int count = Math.min(MAX_VISIBLE, Math.max(0, visibleFlasks.size() - scrollOffset));

        for (int row = 0; row < count; row++) {
            int realIndex = scrollOffset + row;
            FlaskDefinition flask = visibleFlasks.get(realIndex);

            int rowX = leftPos + LIST_X;
            int rowY = topPos + LIST_Y + row * (ENTRY_HEIGHT + ENTRY_GAP);
            int buttonX = leftPos + UNLOCK_BUTTON_X;
            // The row's clickable width reaches from LIST_X across the action button, so the row
            // box contains the button box; the button must be tested first or button presses would
            // only select.
            int totalWidth = 268;

            // A button press selects the row and then equips, unlocks or ignores the flask through
            // handleFlaskAction.
            if (isMouseOver(mx, my, buttonX, rowY, UNLOCK_BUTTON_WIDTH, ENTRY_HEIGHT)) {
                selectedIndex = realIndex;
                handleFlaskAction(flask);
                return true;
            }

            if (isMouseOver(mx, my, rowX, rowY, totalWidth, ENTRY_HEIGHT)) {
                selectedIndex = realIndex;
                return true;
            }
        }

        return super.m_6375_(mouseX, mouseY, button);
    }

    @Override
    public boolean m_7979_(double mouseX, double mouseY, int button, double dragX, double dragY) {
        if (draggingScroll) {
            setScrollFromMouse(mouseY);
            return true;
        }

        return super.m_7979_(mouseX, mouseY, button, dragX, dragY);
    }

    @Override
    public boolean m_6348_(double mouseX, double mouseY, int button) {
        // Clears the drag on release of any button before deferring to the superclass.
        draggingScroll = false;
        return super.m_6348_(mouseX, mouseY, button);
    }

    @Override
    public void m_88315_(GuiGraphics gfx, int mouseX, int mouseY, float partialTicks) {
        this.m_280273_(gfx);

        gfx.m_280218_(BG, leftPos, topPos, 0, 0, IMAGE_WIDTH, IMAGE_HEIGHT);

        renderCenteredTitle(gfx);
        renderCurrentPageLabel(gfx);

        renderFlaskEntries(gfx, mouseX, mouseY);

        renderPrettyScrollbar(gfx, mouseX, mouseY);
        renderPrettyBackButton(gfx, mouseX, mouseY);

        renderBottomPageButtons(gfx, mouseX, mouseY);

        super.m_88315_(gfx, mouseX, mouseY, partialTicks);

        FlaskDefinition hovered = getHoveredFlask(mouseX, mouseY);

        if (hovered != null) {
            // The depth offset is placed between the m_85836_ and m_85849_ calls on m_280168_(),
            // the same bracketing used around every shifted draw in this class.
            gfx.m_280168_().m_85836_();
            gfx.m_280168_().m_252880_(0.0F, 0.0F, CUSTOM_TOOLTIP_Z);

            FlaskScreenTooltipHelper.renderScreenTooltip(gfx, this.f_96547_, hovered, mouseX, mouseY);

            gfx.m_280168_().m_85849_();
            return;
        }

        FlaskDefinition hoveredUnlock = getHoveredUnlockFlask(mouseX, mouseY);

        if (hoveredUnlock != null) {
            gfx.m_280677_(
                this.f_96547_,
                buildUnlockTooltip(hoveredUnlock),
                Optional.empty(),
                mouseX,
                mouseY
            );
            return;
        }

        Component lockedTooltip = getLockedTooltip(mouseX, mouseY);

        if (lockedTooltip != null) {
            gfx.m_280557_(this.f_96547_, lockedTooltip, mouseX, mouseY);
        }
    }

    private void renderCenteredTitle(GuiGraphics gfx) {
        gfx.m_280653_(this.f_96547_, this.f_96539_, leftPos + 88, topPos + TITLE_Y, 0xE0E0E0);
    }

    private void renderCurrentPageLabel(GuiGraphics gfx) {
        // The page label is centered over the entry column (8 + 112 / 2 = 64), not over the whole
        // panel like the title at 88.
        int labelX = leftPos + LIST_X + (ENTRY_WIDTH / 2);

        gfx.m_280653_(
            this.f_96547_,
            Component.m_237115_(getPageTitleKey()),
            labelX,
            topPos + PAGE_LABEL_Y,
            0xD8D8D8
        );
    }

    /**
     * Each arrow is drawn disabled exactly when the matching press in m_6375_ would not change
     * page: left on page 0, right on getMaxPage().
     */
    private void renderBottomPageButtons(GuiGraphics gfx, int mouseX, int mouseY) {
        int y = topPos + PAGE_BUTTON_Y;

        renderThinButton(
            gfx,
            leftPos + 52,
            y,
            PAGE_BUTTON_W,
            PAGE_BUTTON_H,
            I18n.m_118938_("screen.flaskbound.button.left_arrow"),
            page > 0,
            mouseX,
            mouseY
        );

        renderThinButton(
            gfx,
            leftPos + 70,
            y,
            PAGE_BUTTON_W,
            PAGE_BUTTON_H,
            I18n.m_118938_("screen.flaskbound.button.right_arrow"),
            page < getMaxPage(),
            mouseX,
            mouseY
        );
    }

    private void renderPrettyBackButton(GuiGraphics gfx, int mouseX, int mouseY) {
        renderThinButton(
            gfx,
            leftPos + BACK_BUTTON_X,
            topPos + BACK_BUTTON_Y,
            BACK_BUTTON_W,
            BACK_BUTTON_H,
            I18n.m_118938_("screen.flaskbound.button.back_arrow"),
            true,
            mouseX,
            mouseY
        );
    }

    /**
     * Draws a box with a one-pixel light top and left edge and a dark right and bottom edge,
     * colored by enabled and hover state, and centers the text; textY uses 8 as the text height,
     * so a 10-high button puts text 1 pixel down.
     */
    private void renderThinButton(
        GuiGraphics gfx,
        int x,
        int y,
        int w,
        int h,
        String text,
        boolean enabled,
        int mouseX,
        int mouseY
    ) {
        boolean hovered = isMouseOver(mouseX, mouseY, x, y, w, h);

        int bg = !enabled
            ? 0xFF262626
            : hovered
                ? 0xFF4A4F57
                : 0xFF2F3338;

        int light = !enabled
            ? 0xFF666666
            : hovered
                ? 0xFFC8CDD4
                : 0xFF9DA3AA;

        int dark = 0xFF15181C;
        int textColor = enabled ? 0xFFFFFFFF : 0xFF8A8A8A;

        gfx.m_280509_(x, y, x + w, y + h, bg);

        gfx.m_280509_(x, y, x + w, y + 1, light);
        gfx.m_280509_(x, y, x + 1, y + h, light);

        gfx.m_280509_(x + w - 1, y, x + w, y + h, dark);
        gfx.m_280509_(x, y + h - 1, x + w, y + h, dark);

        int textX = x + (w - this.f_96547_.m_92895_(text)) / 2;
        int textY = y + (h - 8) / 2;

        gfx.m_280056_(this.f_96547_, text, textX, textY, textColor, false);
    }

    /**
     * Draws each shown row: a fill chosen by selection first, then hover; a border marking the
     * equipped flask; the icon; a clipped name; and one of three action buttons by unlock and rank
     * state. The order of checks matches handleFlaskAction, so the drawn button tells what a press
     * will do.
     */
    private void renderFlaskEntries(GuiGraphics gfx, int mouseX, int mouseY) {
        int count = Math.min(MAX_VISIBLE, Math.max(0, visibleFlasks.size() - scrollOffset));

        for (int row = 0; row < count; row++) {
            FlaskDefinition flask = visibleFlasks.get(scrollOffset + row);

            int rowX = leftPos + LIST_X;
            int rowY = topPos + LIST_Y + row * (ENTRY_HEIGHT + ENTRY_GAP);

            int unlockX = leftPos + UNLOCK_BUTTON_X;
            int totalWidth = 268;

            boolean hovered = isMouseOver(mouseX, mouseY, rowX, rowY, totalWidth, ENTRY_HEIGHT);
            boolean selected = scrollOffset + row == selectedIndex;
            boolean equipped = flask.id().equals(equippedFlaskId);

            int bg = selected
                ? COLOR_ENTRY_SELECTED
                : hovered
                    ? COLOR_ENTRY_HOVER
                    : COLOR_ENTRY_BG;

            gfx.m_280509_(rowX, rowY, rowX + ENTRY_WIDTH, rowY + ENTRY_HEIGHT, bg);
            drawBorder(gfx, rowX, rowY, ENTRY_WIDTH, ENTRY_HEIGHT, equipped ? COLOR_EQUIPPED_BORDER : COLOR_NORMAL_BORDER);

            gfx.m_280168_().m_85836_();
            // Icons are drawn with a depth offset of 200, below the CUSTOM_TOOLTIP_Z used for the
            // icon tooltip.
            gfx.m_280168_().m_252880_(0.0F, 0.0F, 200.0F);

            FlaskClientRenderHelper.renderFlaskIcon(gfx, flask, rowX + 1, rowY, ICON_SIZE, ICON_SIZE);

            gfx.m_280168_().m_85849_();

            // The display name comes from the key "item.flaskbound." plus the flask id and is
            // clipped to 112 - 24 = 88 pixels, starting 20 pixels in after the icon.
            String name = I18n.m_118938_("item.flaskbound." + flask.id());
            gfx.m_280056_(this.f_96547_, clipToWidth(name, ENTRY_WIDTH - 24), rowX + 20, rowY + 4, 0xFFFFFF, false);

            if (isUnlocked(flask)) {
                renderEquipStateButton(gfx, unlockX, rowY, equipped, mouseX, mouseY);
            } else if (isLockedByRank(flask)) {
                renderLockedButton(gfx, unlockX, rowY, mouseX, mouseY);
            } else {
                renderUnlockRequirement(gfx, unlockX, rowY, flask.unlockCosts(), mouseX, mouseY);
            }
        }
    }

    /**
     * Equipped rows get their own fill and edge colors that ignore hover; other rows react to
     * hover like the other buttons.
     */
    private void renderEquipStateButton(GuiGraphics gfx, int x, int y, boolean equipped, int mouseX, int mouseY) {
        boolean hovered = isMouseOver(mouseX, mouseY, x, y, UNLOCK_BUTTON_WIDTH, ENTRY_HEIGHT);

        int bg = equipped
            ? 0xFF6B5A22
            : hovered
                ? 0xFF4A4F57
                : 0xFF2F3338;

        int light = equipped
            ? 0xFFFFD84D
            : hovered
                ? 0xFFC8CDD4
                : 0xFF9DA3AA;

        drawButtonBox(gfx, x, y, bg, light);

        String text = equipped
            ? I18n.m_118938_("screen.flaskbound.flask_selection.equipped")
            : I18n.m_118938_("screen.flaskbound.flask_selection.equip");

        drawScaledButtonText(gfx, text, x, y, 0.70F, 0xFFFFFFFF);
    }

    /**
     * Drawn for rank-locked flasks; pressing it does nothing, and hovering it shows the rank
     * message from getLockedTooltip.
     */
    private void renderLockedButton(GuiGraphics gfx, int x, int y, int mouseX, int mouseY) {
        boolean hovered = isMouseOver(mouseX, mouseY, x, y, UNLOCK_BUTTON_WIDTH, ENTRY_HEIGHT);

        int bg = hovered ? 0xFF3A3A3A : 0xFF262626;
        int light = hovered ? 0xFF8E8E8E : 0xFF666666;

        drawButtonBox(gfx, x, y, bg, light);

        String text = I18n.m_118938_("screen.flaskbound.button.lock");
        drawScaledButtonText(gfx, text, x, y, 0.85F, 0xFFBDBDBD);
    }

    /**
     * Draws the track with the same light and dark edge scheme as the buttons, then the thumb
     * inset by one pixel on each side with a highlight line on top; the thumb color shows dragging
     * before hover.
     */
    private void renderPrettyScrollbar(GuiGraphics gfx, int mouseX, int mouseY) {
        int x = leftPos + SCROLLBAR_X;
        int y = topPos + SCROLLBAR_Y;
        int h = getListHeight();

        gfx.m_280509_(x, y, x + SCROLLBAR_WIDTH, y + h, 0xFF1E1F22);

        int light = 0xFF9B9B9B;
        int dark = 0xFF0C0C0C;

        gfx.m_280509_(x, y, x + SCROLLBAR_WIDTH, y + 1, light);
        gfx.m_280509_(x, y, x + 1, y + h, light);
        gfx.m_280509_(x + SCROLLBAR_WIDTH - 1, y, x + SCROLLBAR_WIDTH, y + h, dark);
        gfx.m_280509_(x, y + h - 1, x + SCROLLBAR_WIDTH, y + h, dark);

        int thumbH = getScrollThumbHeight();
        int thumbY = getScrollThumbY();
        boolean hovered = isMouseOver(mouseX, mouseY, x, thumbY, SCROLLBAR_WIDTH, thumbH);

        int thumbColor = draggingScroll
            ? 0xFF8FA6BF
            : hovered
                ? 0xFF7E8794
                : 0xFF68707A;

        gfx.m_280509_(x + 1, thumbY, x + SCROLLBAR_WIDTH - 1, thumbY + thumbH, thumbColor);
        gfx.m_280509_(x + 1, thumbY, x + SCROLLBAR_WIDTH - 1, thumbY + 1, 0xFFC9D0D8);
    }

    /**
     * Shows the first positive cost as a small item icon plus its count, with a trailing + when
     * more positive entries follow: costs of 3 and 5 show "3+". With no positive entries it shows
     * FREE, matching buildUnlockTooltip.
     */
    private void renderUnlockRequirement(
        GuiGraphics gfx,
        int x,
        int y,
        List<FlaskUnlockEntry> unlockCosts,
        int mouseX,
        int mouseY
    ) {
        boolean hovered = isMouseOver(mouseX, mouseY, x, y, UNLOCK_BUTTON_WIDTH, ENTRY_HEIGHT);

        int bg = hovered ? 0xFF4A4F57 : 0xFF2F3338;
        int light = hovered ? 0xFFC8CDD4 : 0xFF9DA3AA;

        drawButtonBox(gfx, x, y, bg, light);

        FlaskUnlockEntry first = null;
        int count = 0;

        if (unlockCosts != null) {
            for (FlaskUnlockEntry entry : unlockCosts) {
                if (entry == null || entry.count() <= 0) {
                    continue;
                }

                if (first == null) {
                    first = entry;
                }

                count++;
            }
        }

        if (first == null) {
            drawScaledButtonText(gfx, "FREE", x, y, 0.75F, 0xFFFFFFFF);
            return;
        }

        ItemStack stack = new ItemStack(first.item(), first.count());

        gfx.m_280168_().m_85836_();
        gfx.m_280168_().m_252880_(x + 3, y + 3, 200.0F);
        // The item is drawn at scale 0.625, offset 3 pixels from the button corner, with depth
        // 200.
        gfx.m_280168_().m_85841_(0.625F, 0.625F, 1.0F);
        gfx.m_280480_(stack, 0, 0);
        gfx.m_280168_().m_85849_();

        String text = count > 1
            ? first.count() + "+"
            : String.valueOf(first.count());

        drawScaledButtonText(gfx, text, x + 12, y, 0.75F, 0xFFFFFFFF);
    }

    /**
     * Fixed to the action button size, UNLOCK_BUTTON_WIDTH by ENTRY_HEIGHT; only the fill and
     * light edge colors vary.
     */
    private void drawButtonBox(GuiGraphics gfx, int x, int y, int bg, int light) {
        int dark = 0xFF15181C;

        gfx.m_280509_(x, y, x + UNLOCK_BUTTON_WIDTH, y + ENTRY_HEIGHT, bg);
        gfx.m_280509_(x, y, x + UNLOCK_BUTTON_WIDTH, y + 1, light);
        gfx.m_280509_(x, y, x + 1, y + ENTRY_HEIGHT, light);
        gfx.m_280509_(x + UNLOCK_BUTTON_WIDTH - 1, y, x + UNLOCK_BUTTON_WIDTH, y + ENTRY_HEIGHT, dark);
        gfx.m_280509_(x, y + ENTRY_HEIGHT - 1, x + UNLOCK_BUTTON_WIDTH, y + ENTRY_HEIGHT, dark);
    }

    /**
     * Centers text of the given scale in a button-sized box: a 40-pixel-wide string at 0.70
     * becomes 28 wide, so it starts at x + 6, and y + (16 - 5.6) / 2 = y + 5.2. Callers shift x to
     * center within a different strip, as renderUnlockRequirement does with x + 12.
     */
    private void drawScaledButtonText(GuiGraphics gfx, String text, int x, int y, float scale, int color) {
        int textWidth = Math.round(this.f_96547_.m_92895_(text) * scale);
        float textX = x + (UNLOCK_BUTTON_WIDTH - textWidth) / 2.0F;
        float textY = y + ((ENTRY_HEIGHT - 8.0F * scale) / 2.0F);

        gfx.m_280168_().m_85836_();
        gfx.m_280168_().m_252880_(textX, textY, 0.0F);
        gfx.m_280168_().m_85841_(scale, scale, 1.0F);
        gfx.m_280056_(this.f_96547_, text, 0, 0, color, false);
        gfx.m_280168_().m_85849_();
    }

    /**
     * Translation key for the page label; any page outside 0 to 5 falls back to the common key.
     */
    private String getPageTitleKey() {
        return switch (page) {
            case 0 -> "screen.flaskbound.flask_selection.page.common";
            case 1 -> "screen.flaskbound.flask_selection.page.uncommon";
            case 2 -> "screen.flaskbound.flask_selection.page.rare";
            case 3 -> "screen.flaskbound.flask_selection.page.epic";
            case 4 -> "screen.flaskbound.flask_selection.page.legendary";
            case 5 -> "screen.flaskbound.flask_selection.page.unique";
            default -> "screen.flaskbound.flask_selection.page.common";
        };
    }

    /**
     * Four one-pixel strips along the edges of the box, drawn over the fill.
     */
    private void drawBorder(GuiGraphics gfx, int x, int y, int width, int height, int color) {
        gfx.m_280509_(x, y, x + width, y + 1, color);
        gfx.m_280509_(x, y + height - 1, x + width, y + height, color);
        gfx.m_280509_(x, y, x + 1, y + height, color);
        gfx.m_280509_(x + width - 1, y, x + width, y + height, color);
    }

    /**
     * Returns text unchanged when it fits; otherwise the string from m_92834_ for the width left
     * after "..." and then "..." appended, with that width never below 0.
     */
    private String clipToWidth(String text, int maxWidth) {
        if (this.f_96547_.m_92895_(text) <= maxWidth) {
            return text;
        }

        return this.f_96547_.m_92834_(text, Math.max(0, maxWidth - this.f_96547_.m_92895_("..."))) + "...";
    }

    /**
     * Routes through closeToParent, so the parent screen given to the constructor is shown again.
     */
    @Override
    public void m_7379_() {
        closeToParent();
    }

    @Override
    public boolean m_7043_() {
        return false;
    }
}
