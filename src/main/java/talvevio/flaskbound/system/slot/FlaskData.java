/*
 * Static entry point for reading and changing a player's FlaskCapability; whenever the player or
 * capability is missing it returns null, empty, 0 or false. Revoking, clearing and equipping may
 * remove the equipped-vial attribute first. These changes and unlocking then run
 * onInventoryChanged, which refreshes that attribute, marks the capability dirty and re-clamps
 * charges. Maximum charges, recharge amount and recharge speed come from player attributes, and
 * tickRecharge and tickUseCooldown advance the counters. syncIfDirty and forceSync push state to
 * the client through FlaskEvents, gated and recorded by FlaskSyncTracker.
 */
package talvevio.flaskbound.system.slot;

import talvevio.flaskbound.client.ClientFlaskRegistry;
import talvevio.flaskbound.registry.AttributeInit;
import talvevio.flaskbound.util.FlaskAttributeHelper;
import talvevio.flaskbound.vials.FlaskDefinition;
import talvevio.flaskbound.vials.ModFlasks;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.player.Player;

public final class FlaskData {

    /**
     * 1200 ticks, one minute at 20 ticks per second, before cooldown reduction scales it.
     */
    public static final int RECHARGE_INTERVAL_TICKS = 20 * 60;

    private FlaskData() {
    }

    /**
     * Null for a null player or an unattached capability; every other method guards against this
     * null.
     */
    public static FlaskCapability getCapability(Player player) {
        if (player == null) {
            return null;
        }

        return player.getCapability(FlaskCapability.CAPABILITY).orElse(null);
    }

    /**
     * Returns an empty string rather than null when nothing is equipped.
     */
    public static String getEquippedFlaskId(Player player) {
        FlaskCapability cap = getCapability(player);
        String id = cap != null ? cap.getEquippedFlaskId() : null;
        return id == null ? "" : id;
    }

    public static FlaskDefinition getEquippedFlask(Player player) {
        FlaskCapability cap = getCapability(player);
        if (cap == null) {
            return null;
        }

        String id = cap.getEquippedFlaskId();
        if (id == null || id.isBlank()) {
            return null;
        }

        // When m_5776_ on the player's m_9236_ is true, the id is looked up in
        // ClientFlaskRegistry; otherwise ModFlasks is used. An id absent from the chosen registry
        // yields null.
        return player.m_9236_().m_5776_()
                ? ClientFlaskRegistry.get(id)
                : ModFlasks.get(id);
    }

    public static boolean hasEquippedFlask(Player player) {
        return getEquippedFlask(player) != null;
    }

    public static boolean isFlaskUnlocked(Player player, String id) {
        FlaskCapability cap = getCapability(player);
        return cap != null && cap.isUnlocked(id);
    }

    public static Set<String> getUnlockedFlaskIds(Player player) {
        FlaskCapability cap = getCapability(player);
        return cap != null
                ? cap.getUnlockedFlaskIds()
                : Collections.emptySet();
    }

    public static List<FlaskDefinition> getUnlockedFlasks(Player player) {
        FlaskCapability cap = getCapability(player);
        if (cap == null) {
            return List.of();
        }

        List<FlaskDefinition> result = new ArrayList<>();

        // Keeps unlock order and skips ids the chosen registry does not resolve.
        for (String id : cap.getUnlockedFlaskIds()) {
            FlaskDefinition definition = player.m_9236_().m_5776_()
                    ? ClientFlaskRegistry.get(id)
                    : ModFlasks.get(id);
            if (definition != null) {
                result.add(definition);
            }
        }

        return result;
    }

    /**
     * Filters the given pool, so the result follows pool order rather than unlock order.
     */
    public static List<FlaskDefinition> getUnlockedFlasksByPool(Player player, Collection<FlaskDefinition> pool) {
        FlaskCapability cap = getCapability(player);
        if (cap == null || pool == null || pool.isEmpty()) {
            return List.of();
        }

        List<FlaskDefinition> result = new ArrayList<>();

        for (FlaskDefinition definition : pool) {
            if (definition != null && cap.isUnlocked(definition.id())) {
                result.add(definition);
            }
        }

        return result;
    }

    public static boolean unlockFlask(Player player, String id) {
        FlaskCapability cap = getCapability(player);
        if (cap == null) {
            return false;
        }

        boolean changed = cap.unlockFlask(id);

        if (changed) {
            onInventoryChanged(player);
        }

        return changed;
    }

    public static boolean revokeFlask(Player player, String id) {
        FlaskCapability cap = getCapability(player);
        if (cap == null) {
            return false;
        }

        // Read before the capability revokes, because revoking nulls the equipped id and
        // getEquippedFlask would then find nothing to compare.
        FlaskDefinition previous = getEquippedFlask(player);
        boolean removingEquipped = previous != null && previous.id().equals(id);

        if (removingEquipped) {
            FlaskAttributeHelper.clearEquippedVialAttribute(player);
        }

        boolean changed = cap.revokeFlask(id);
        if (changed) {
            onInventoryChanged(player);
        }

        return changed;
    }

    public static void clearUnlockedFlasks(Player player) {
        FlaskCapability cap = getCapability(player);
        if (cap == null) {
            return;
        }

        if (hasEquippedFlask(player)) {
            FlaskAttributeHelper.clearEquippedVialAttribute(player);
        }

        cap.clearUnlockedFlasks();
        // Runs even when nothing was unlocked, so the player is always marked dirty.
        onInventoryChanged(player);
    }

    public static boolean setEquippedFlask(Player player, String id) {
        FlaskCapability cap = getCapability(player);
        // Returns false without any change for blank, locked or already-equipped ids.
        if (cap == null || id == null || id.isBlank()) {
            return false;
        }

        if (!cap.isUnlocked(id)) {
            return false;
        }

        String previousId = cap.getEquippedFlaskId();

        if (id.equals(previousId)) {
            return false;
        }

        // The old attribute is cleared only when the previous id still resolves in ModFlasks;
        // onInventoryChanged then refreshes it for the new flask.
        if (previousId != null && !previousId.isBlank()) {
            FlaskDefinition previous = ModFlasks.get(previousId);
            if (previous != null) {
                FlaskAttributeHelper.clearEquippedVialAttribute(player);
            }
        }

        cap.setEquippedFlaskId(id);
        onInventoryChanged(player);
        return true;
    }

    public static void clearEquippedFlask(Player player) {
        FlaskCapability cap = getCapability(player);
        if (cap == null) {
            return;
        }

        FlaskDefinition previous = ModFlasks.get(cap.getEquippedFlaskId());
        if (previous != null) {
            FlaskAttributeHelper.clearEquippedVialAttribute(player);
        }

        cap.setEquippedFlaskId(null);
        onInventoryChanged(player);
    }

    public static void setDirty(Player player) {
        FlaskCapability cap = getCapability(player);
        if (cap != null) {
            cap.setDirty();
        }
    }

    public static void onInventoryChanged(Player player) {
        // Runs before normalizeCharges, so the clamp reads attribute values as this refresh leaves
        // them.
        FlaskAttributeHelper.refreshEquippedVialAttribute(player);

        FlaskCapability cap = getCapability(player);
        if (cap != null) {
            cap.onInventoryChanged();
            normalizeCharges(player, cap);
        }
    }

    public static boolean isDirty(Player player) {
        FlaskCapability cap = getCapability(player);
        return cap != null && cap.isDirty();
    }

    public static int getMaxCharges(Player player) {
        AttributeInstance instance = player.m_21051_(AttributeInit.FLASK_CAPACITY.get());
        // Floors the attribute value and keeps it non-negative: 3.7 gives 3, -1 gives 0, and a
        // player without the attribute gets 0.
        return instance == null ? 0 : Math.max(0, (int) Math.floor(instance.m_22135_()));
    }

    public static int getRechargeAmount(Player player) {
        AttributeInstance instance = player.m_21051_(AttributeInit.FLASK_RECHARGE.get());
        return instance == null ? 0 : Math.max(0, (int) Math.floor(instance.m_22135_()));
    }

    public static double getRechargeTimeReduction(Player player) {
        AttributeInstance instance = player.m_21051_(AttributeInit.FLASK_COOLDOWN_REDUCTION.get());
        // Clamped to 0..1, so the multiplier in getRechargeIntervalTicks stays between 0 and 1.
        return instance == null ? 0.0D : Math.max(0.0D, Math.min(1.0D, instance.m_22135_()));
    }

    public static int getRechargeIntervalTicks(Player player) {
        // A reduction of 0.25 gives round(1200 × 0.75) = 900 ticks; a reduction of 1 gives 0.
        double multiplier = 1.0D - getRechargeTimeReduction(player);
        return Math.max(0, (int) Math.round(RECHARGE_INTERVAL_TICKS * multiplier));
    }

    public static int getCurrentCharges(Player player) {
        FlaskCapability cap = getCapability(player);
        return cap != null ? cap.getCurrentCharges() : 0;
    }

    public static void setCurrentCharges(Player player, int value) {
        FlaskCapability cap = getCapability(player);
        if (cap == null) {
            return;
        }

        // Clamps to 0..max; for example, 5 with max 3 stores 3, and -2 stores 0.
        cap.setCurrentCharges(Math.max(0, Math.min(value, getMaxCharges(player))));
    }

    public static int getRechargeTicks(Player player) {
        FlaskCapability cap = getCapability(player);
        return cap != null ? cap.getRechargeTicks() : 0;
    }

    public static void setRechargeTicks(Player player, int value) {
        FlaskCapability cap = getCapability(player);
        if (cap != null) {
            cap.setRechargeTicks(Math.max(0, value));
        }
    }

    public static int getUseCooldownTicks(Player player) {
        FlaskCapability cap = getCapability(player);
        return cap != null ? cap.getUseCooldownTicks() : 0;
    }

    public static void setUseCooldownTicks(Player player, int value) {
        FlaskCapability cap = getCapability(player);
        if (cap != null) {
            cap.setUseCooldownTicks(Math.max(0, value));
        }
    }

    public static boolean hasCharges(Player player) {
        return getCurrentCharges(player) > 0;
    }

    public static boolean consumeCharge(Player player) {
        FlaskCapability cap = getCapability(player);
        if (cap == null) {
            return false;
        }

        // Normalizing first applies a lowered maximum. For example, 5 stored with max 3 becomes 3,
        // and this call leaves 2.
        normalizeCharges(player, cap);
        if (cap.getCurrentCharges() <= 0) {
            return false;
        }

        cap.setCurrentCharges(cap.getCurrentCharges() - 1);
        return true;
    }

    public static void fillToMax(Player player) {
        FlaskCapability cap = getCapability(player);
        if (cap == null) {
            return;
        }

        // Writes the maximum directly and also clears both timers.
        cap.setCurrentCharges(getMaxCharges(player));
        cap.setRechargeTicks(0);
        cap.setUseCooldownTicks(0);
    }

    public static void normalizeCharges(Player player) {
        FlaskCapability cap = getCapability(player);
        if (cap != null) {
            normalizeCharges(player, cap);
        }
    }

    /**
     * Clamps the count to 0..max and resets the recharge timer once full, so a partly run timer
     * does not carry over past a refill. With max 0 the count drops to 0.
     */
    private static void normalizeCharges(Player player, FlaskCapability cap) {
        int max = getMaxCharges(player);

        if (cap.getCurrentCharges() > max) {
            cap.setCurrentCharges(max);
        }

        if (cap.getCurrentCharges() < 0) {
            cap.setCurrentCharges(0);
        }

        if (cap.getCurrentCharges() >= max) {
            cap.setRechargeTicks(0);
        }
    }

    /**
     * Example: interval 1200, amount 1, 1 of 3 charges. ticks climb from 1 to 1200, then reset to
     * 0 as charges become 2. Because the test is >=, an interval lowered below the stored ticks
     * fires on the next call.
     */
    public static void tickRecharge(ServerPlayer player) {
        FlaskCapability cap = getCapability(player);
        if (cap == null) {
            return;
        }

        normalizeCharges(player, cap);

        int max = getMaxCharges(player);
        int amount = getRechargeAmount(player);

        // With no capacity, no recharge amount, or already full, the timer is held at zero so a
        // later shortfall starts a fresh interval.
        if (max <= 0 || amount <= 0 || cap.getCurrentCharges() >= max) {
            cap.setRechargeTicks(0);
            return;
        }

        // A full cooldown reduction recharges every tick
        int interval = getRechargeIntervalTicks(player);
        if (interval <= 0) {
            cap.setCurrentCharges(Math.min(max, cap.getCurrentCharges() + amount));
            cap.setRechargeTicks(0);
            return;
        }

        int ticks = cap.getRechargeTicks() + 1;

        if (ticks >= interval) {
            ticks = 0;
            cap.setCurrentCharges(Math.min(max, cap.getCurrentCharges() + amount));
        }

        cap.setRechargeTicks(ticks);
    }

    public static void tickUseCooldown(ServerPlayer player) {
        FlaskCapability cap = getCapability(player);
        if (cap == null || cap.getUseCooldownTicks() <= 0) {
            return;
        }

        // Counts down by one per call and stops once it reaches zero.
        cap.setUseCooldownTicks(cap.getUseCooldownTicks() - 1);
    }

    public static void syncIfDirty(Player player) {
        if (! (player instanceof ServerPlayer serverPlayer)) {
            return;
        }

        FlaskCapability cap = getCapability(serverPlayer);
        // Only server players sync. State is sent only when dirty and when
        // FlaskSyncTracker.canSync allows it. Dirty is cleared right after sending, so later
        // changes are caught on a later call.
        if (cap == null || ! cap.isDirty() || ! FlaskSyncTracker.canSync(serverPlayer)) {
            return;
        }

        FlaskEvents.syncToClient(serverPlayer);
        cap.clearDirty();
        FlaskSyncTracker.markSynced(serverPlayer);
    }

    public static void forceSync(Player player) {
        if (! (player instanceof ServerPlayer serverPlayer)) {
            return;
        }

        // Sends regardless of the dirty flag and the tracker's gate, then clears dirty and records
        // the send as syncIfDirty does.
        FlaskEvents.syncToClient(serverPlayer);

        FlaskCapability cap = getCapability(serverPlayer);
        if (cap != null) {
            cap.clearDirty();
        }

        FlaskSyncTracker.markSynced(serverPlayer);
    }
}
