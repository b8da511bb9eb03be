/*
 * Unlocks a flask in exchange for items. tryUnlock looks up the flask, checks that the inventory
 * holds every cost, asks FlaskData to unlock it, and only when that changes something removes the
 * items. Counting and removal search the same two inventory stack lists, the first before the
 * second.
 */
package talvevio.flaskbound.system.slot;

import talvevio.flaskbound.vials.FlaskDefinition;
import talvevio.flaskbound.vials.ModFlasks;

import java.util.List;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public final class FlaskUnlockCosts {

    private FlaskUnlockCosts() {}

    /**
     * Attempts to unlock a flask for the player by consuming its configured item costs.
     * Returns whether unlocking changed the player's flask data.
     */
    public static boolean tryUnlock(ServerPlayer player, String flaskId) {
        FlaskDefinition flask = ModFlasks.get(flaskId);
        if (flask == null) return false;

        List<FlaskUnlockEntry> costs = flask.unlockCosts();
        if (!hasEnough(player, costs)) return false;

        // Items are consumed only when the unlock changed data, so a flask that is already
        // unlocked costs nothing.
        boolean changed = FlaskData.unlockFlask(player, flaskId);
        if (changed) {
            consume(player, costs);
            player.m_150109_().m_6596_();
        }
        return changed;
    }

    public static boolean hasEnough(ServerPlayer player, List<FlaskUnlockEntry> costs) {
        if (player == null) return false;

        for (FlaskUnlockEntry entry : costs) {
            // Null entries and counts of zero or less are skipped, so they never block an unlock.
            if (entry == null || entry.count() <= 0) continue;
            int found = countMatching(player.m_150109_(), entry.item());
            if (found < entry.count()) return false;
        }
        return true;
    }

    /**
     * Sums stack sizes of the exact item across both stack lists, e.g. stacks of 3 and 5 give 8.
     */
    private static int countMatching(Inventory inventory, Item item) {
        int total = 0;
        for (ItemStack stack : inventory.f_35974_) {
            if (stack.m_41720_() == item) total += stack.m_41613_();
        }
        for (ItemStack stack : inventory.f_35976_) {
            if (stack.m_41720_() == item) total += stack.m_41613_();
        }
        return total;
    }

    private static void consume(ServerPlayer player, List<FlaskUnlockEntry> costs) {
        Inventory inventory = player.m_150109_();

        for (FlaskUnlockEntry entry : costs) {
            if (entry == null || entry.count() <= 0) continue;

            // Whatever the first list cannot cover is taken from the second list.
            int remaining = consumeFromList(inventory.f_35974_, entry.item(), entry.count());
            if (remaining > 0) {
                consumeFromList(inventory.f_35976_, entry.item(), remaining);
            }
        }

        // The change hooks run once, after every cost has been removed.
        inventory.m_6596_();
        player.f_36096_.m_38946_();
    }

    /** @return remaining to consume after consuming from this list */
    private static int consumeFromList(List<ItemStack> stacks, Item target, int remaining) {
        for (ItemStack stack : stacks) {
            if (remaining <= 0) break;
            if (stack.m_41720_() != target) continue;

            int remove = Math.min(remaining, stack.m_41613_());
            stack.m_41774_(remove);
            remaining -= remove;
        }
        return remaining;
    }
}
