/*
 * Client-to-server request to unlock a flask by id. The server handler runs a fixed chain of
 * checks (sender, empty id, already unlocked, unknown flask, apothecary rank), stops at the first
 * that fails, and logs the reason to standard output. Only after FlaskUnlockCosts.tryUnlock
 * succeeds does it award apothecary XP and sync the apothecary state. It then grants a rank
 * advancement when the XP caused a rank-up, and finally syncs the flask data.
 */
package talvevio.flaskbound.network.packet;

import talvevio.flaskbound.advancements.ModAdvancements;
import talvevio.flaskbound.apothecary.ApothecaryHelper;
import talvevio.flaskbound.system.slot.FlaskData;
import talvevio.flaskbound.system.slot.FlaskUnlockCosts;
import talvevio.flaskbound.vials.FlaskDefinition;
import talvevio.flaskbound.vials.ModFlasks;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

public class UnlockFlaskPacket {

    private final String flaskId;

    public UnlockFlaskPacket(String flaskId) {
        // Null becomes empty, but the id is not trimmed here; trimming happens in the handler.
        this.flaskId = flaskId == null ? "" : flaskId;
    }

    public String getFlaskId() {
        return flaskId;
    }

    public static void encode(UnlockFlaskPacket packet, FriendlyByteBuf buffer) {
        buffer.m_130070_(packet.flaskId);
    }

    public static UnlockFlaskPacket decode(FriendlyByteBuf buffer) {
        return new UnlockFlaskPacket(buffer.m_130136_(128));
    }

    public static void handle(UnlockFlaskPacket packet, Supplier<NetworkEvent.Context> ctxSupplier) {
        NetworkEvent.Context ctx = ctxSupplier.get();

        ctx.enqueueWork(() -> {
            ServerPlayer player = ctx.getSender();
            if (player == null) {
                System.out.println("[FLASKBOUND] Unlock failed: sender is null");
                return;
            }

            String id = packet.flaskId == null ? "" : packet.flaskId.trim();
            if (id.isEmpty()) {
                System.out.println("[FLASKBOUND] Unlock failed: empty flask id");
                return;
            }

            // This check comes before the cost step, so tryUnlock is not reached for a flask that
            // is already unlocked.
            if (FlaskData.isFlaskUnlocked(player, id)) {
                System.out.println("[FLASKBOUND] Unlock skipped: already unlocked " + id);
                return;
            }

            FlaskDefinition flask = ModFlasks.get(id);
            if (flask == null) {
                System.out.println("[FLASKBOUND] Unlock failed: flask not found " + id);
                return;
            }

            // The rank check also comes before tryUnlock, so a player whose rank is too low never
            // reaches the unlock step.
            if (!ApothecaryHelper.canUnlockFlask(player, flask)) {
                System.out.println("[FLASKBOUND] Unlock failed: insufficient rank for " + id);
                return;
            }

            boolean unlocked = FlaskUnlockCosts.tryUnlock(player, id);
            System.out.println("[FLASKBOUND] tryUnlock(" + id + ") = " + unlocked);

            if (!unlocked) {
                return;
            }

            // XP is awarded only after a successful unlock; a false result from tryUnlock returns
            // earlier with no XP.
            boolean rankedUp = ApothecaryHelper.awardXpForUnlockedFlask(player, flask);
            System.out.println("[FLASKBOUND] awardXpForUnlockedFlask(" + id + ") rankedUp=" + rankedUp);

            // The apothecary state is synced after every successful unlock, whether or not the
            // rank changed.
            ApothecaryHelper.sync(player);

            if (rankedUp) {
                // getRank is read after the XP award, so the advancement matches the rank just
                // reached.
                ModAdvancements.grantApothecaryRank(player, ApothecaryHelper.getRank(player));
            }

            // Flask data is synced last, after the apothecary sync and any advancement.
            FlaskData.forceSync(player);
        });

        ctx.setPacketHandled(true);
    }
}
