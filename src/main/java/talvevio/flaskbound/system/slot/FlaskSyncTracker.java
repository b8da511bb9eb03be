/*
 * Rate-limits flask syncs per player UUID with a shared static map of last sync ticks; canSync
 * allows a sync if none is recorded or at least two ticks have passed, markSynced records one, and
 * clear forgets the player.
 */
package talvevio.flaskbound.system.slot;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.server.level.ServerPlayer;

public final class FlaskSyncTracker {
    private static final long SYNC_COOLDOWN_TICKS = 2L;
    private static final Map<UUID, Long> LAST_SYNC_TICK = new HashMap<>();

    private FlaskSyncTracker() {}

    public static boolean canSync(ServerPlayer player) {
        UUID id = player.m_20148_();
        long now = player.f_8924_.m_129921_();
        Long last = LAST_SYNC_TICK.get(id);
        // E.g. last sync at 100: tick 101 gives false, tick 102 gives true.
        return last == null || now - last >= SYNC_COOLDOWN_TICKS;
    }

    public static void markSynced(ServerPlayer player) {
        LAST_SYNC_TICK.put(player.m_20148_(), (long) player.f_8924_.m_129921_());
    }

    public static void clear(ServerPlayer player) {
        LAST_SYNC_TICK.remove(player.m_20148_());
    }
}
