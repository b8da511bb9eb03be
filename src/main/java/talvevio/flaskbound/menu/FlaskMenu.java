/*
 * Container menu for choosing a flask. It lays out the opening player's 27 main-inventory slots
 * and 9 hotbar slots, and otherwise acts as a thin view over FlaskData for that player. The read
 * methods pass the stored player to FlaskData, and the rarity getters filter by the matching
 * ModFlasks pool. The write methods act only when the stored player is a ServerPlayer, and after a
 * change they push state to the client through FlaskData.forceSync. Closing the menu on the server
 * pushes that state once more.
 */
package talvevio.flaskbound.menu;

import talvevio.flaskbound.registry.ModMenus;
import talvevio.flaskbound.system.slot.FlaskData;
import talvevio.flaskbound.vials.FlaskDefinition;
import talvevio.flaskbound.vials.ModFlasks;

import java.util.List;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

public class FlaskMenu extends AbstractContainerMenu {

    public static final int GUI_WIDTH = 176;
    public static final int GUI_HEIGHT = 166;

    /**
     * Top-left pixel of the main inventory grid. Slots are spaced 18 pixels apart in both
     * directions.
     */
    public static final int PLAYER_INV_X = 8;
    public static final int PLAYER_INV_Y = 84;
    /**
     * The hotbar row sits below the third inventory row, which starts at 84 + 2 * 18 = 120.
     */
    public static final int HOTBAR_Y = 142;

    /**
     * The player the menu was opened for. The read, equip and clear methods use this player, while
     * m_6877_ uses the player passed to it.
     */
    private final Player player;

    public FlaskMenu(int id, Inventory playerInv, Player playerEntity) {
        super(ModMenus.FLASK_MENU.get(), id);
        this.player = playerEntity;

        // The main inventory is added before the hotbar. So menu slots 0 to 26 map to inventory
        // indices 9 to 35, and menu slots 27 to 35 map to indices 0 to 8.
        addPlayerInventory(playerInv);
        addPlayerHotbar(playerInv);
    }

    public FlaskMenu(int id, Inventory playerInv) {
        this(id, playerInv, playerInv.f_35978_);
    }

    private void addPlayerInventory(Inventory playerInv) {
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                // The inventory index skips the first 9, which the hotbar uses. Row 0, col 0 is
                // index 9 at (8, 84); row 2, col 8 is index 8 + 18 + 9 = 35 at (152, 120).
                this.m_38897_(new Slot(
                        playerInv,
                        col + row * 9 + 9,
                        PLAYER_INV_X + col * 18,
                        PLAYER_INV_Y + row * 18
                ));
            }
        }
    }

    private void addPlayerHotbar(Inventory playerInv) {
        for (int col = 0; col < 9; col++) {
            // Hotbar columns use inventory indices 0 to 8, all on the y = 142 row.
            this.m_38897_(new Slot(
                    playerInv,
                    col,
                    PLAYER_INV_X + col * 18,
                    HOTBAR_Y
            ));
        }
    }

    public Player getPlayer() {
        return player;
    }

    public String getEquippedFlaskId() {
        return FlaskData.getEquippedFlaskId(player);
    }

    public FlaskDefinition getEquippedFlask() {
        return FlaskData.getEquippedFlask(player);
    }

    public List<FlaskDefinition> getUnlockedFlasks() {
        return FlaskData.getUnlockedFlasks(player);
    }

    public List<FlaskDefinition> getUnlockedCommonFlasks() {
        return FlaskData.getUnlockedFlasksByPool(player, ModFlasks.getCommons());
    }

    public List<FlaskDefinition> getUnlockedUncommonFlasks() {
        return FlaskData.getUnlockedFlasksByPool(player, ModFlasks.getUncommons());
    }

    public List<FlaskDefinition> getUnlockedRareFlasks() {
        return FlaskData.getUnlockedFlasksByPool(player, ModFlasks.getRares());
    }

    public List<FlaskDefinition> getUnlockedEpicFlasks() {
        return FlaskData.getUnlockedFlasksByPool(player, ModFlasks.getEpics());
    }

    /**
     * On a non-server player instance this returns false and changes nothing. On the server it
     * syncs and calls m_38946_ only when setEquippedFlask reports a change.
     */
    public boolean equipFlask(String flaskId) {
        if (player instanceof ServerPlayer serverPlayer) {
            boolean changed = FlaskData.setEquippedFlask(serverPlayer, flaskId);
            if (changed) {
                FlaskData.forceSync(serverPlayer);
                this.m_38946_();
            }
            return changed;
        }

        return false;
    }

    /**
     * Unlike equipFlask, this syncs and calls m_38946_ every time on the server, whether or not a
     * flask was equipped.
     */
    public void clearEquippedFlask() {
        if (player instanceof ServerPlayer serverPlayer) {
            FlaskData.clearEquippedFlask(serverPlayer);
            FlaskData.forceSync(serverPlayer);
            this.m_38946_();
        }
    }

    @Override
    public ItemStack m_7648_(Player player, int index) {
        // Returns ItemStack.f_41583_ for every index and every player.
        return ItemStack.f_41583_;
    }

    @Override
    public boolean m_6875_(Player player) {
        // Returns true for every player.
        return true;
    }

    @Override
    public void m_6877_(Player player) {
        // Runs the superclass handling first, then on the server sends the player's flask state
        // once more through forceSync.
        super.m_6877_(player);
        if (player instanceof ServerPlayer serverPlayer) {
            FlaskData.forceSync(serverPlayer);
        }
    }
}
