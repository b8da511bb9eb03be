/*
 * Server-to-client snapshot of a player's apothecary rank and XP. The rank travels as its enum
 * name, followed by the XP as an int, and ClientApothecaryPacketHandler receives the decoded
 * packet on the main thread.
 */
package talvevio.flaskbound.network.packet;

import talvevio.flaskbound.apothecary.ApothecaryRank;
import talvevio.flaskbound.client.ClientApothecaryPacketHandler;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

public class SyncApothecaryPacket {

    private final String rankId;
    private final int xp;

    public SyncApothecaryPacket(ApothecaryRank rank, int xp) {
        // A null rank is sent as APPRENTICE, and negative XP is clamped to zero; for example, -5
        // becomes 0.
        this.rankId = rank == null ? ApothecaryRank.APPRENTICE.name() : rank.name();
        this.xp = Math.max(0, xp);
    }

    public String getRankId() {
        return this.rankId;
    }

    public int getXp() {
        return this.xp;
    }

    public static void encode(SyncApothecaryPacket packet, FriendlyByteBuf buffer) {
        buffer.m_130070_(packet.rankId);
        buffer.writeInt(packet.xp);
    }

    public static SyncApothecaryPacket decode(FriendlyByteBuf buffer) {
        ApothecaryRank rank;

        // valueOf needs the exact constant name, so an unknown or differently cased name falls
        // back to APPRENTICE rather than failing the decode.
        try {
            rank = ApothecaryRank.valueOf(buffer.m_130136_(64));
        } catch (IllegalArgumentException ignored) {
            rank = ApothecaryRank.APPRENTICE;
        }

        // The int must be read after the string, matching the write order in encode.
        int xp = buffer.readInt();

        return new SyncApothecaryPacket(rank, xp);
    }

    public static void handle(SyncApothecaryPacket packet, Supplier<NetworkEvent.Context> ctxSupplier) {
        NetworkEvent.Context ctx = ctxSupplier.get();

        // The double supplier means ClientApothecaryPacketHandler is only reached when running on
        // the client; on a server the queued work does nothing.
        ctx.enqueueWork(() -> DistExecutor.unsafeRunWhenOn(
                Dist.CLIENT,
                () -> () -> ClientApothecaryPacketHandler.handle(packet)
        ));

        ctx.setPacketHandled(true);
    }
}
