/*
 * Applies an apothecary sync packet on the client by parsing the packet's rank id and writing it,
 * with the packet's XP, into the local player's apothecary capability. Nothing happens if there is
 * no local player or the player lacks the capability.
 */
package talvevio.flaskbound.client;

import talvevio.flaskbound.apothecary.ApothecaryCapability;
import talvevio.flaskbound.apothecary.ApothecaryRank;
import talvevio.flaskbound.network.packet.SyncApothecaryPacket;

import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.player.Player;

public final class ClientApothecaryPacketHandler {
    private ClientApothecaryPacketHandler() {}

    public static void handle(SyncApothecaryPacket packet) {
        Minecraft mc = Minecraft.m_91087_();
        Player player = mc.f_91074_;
        if (player == null) {
            return;
        }

        ApothecaryRank parsedRank;
        // An id that names no ApothecaryRank constant falls back to APPRENTICE instead of
        // aborting, so the XP is still applied.
        try {
            parsedRank = ApothecaryRank.valueOf(packet.getRankId());
        } catch (IllegalArgumentException ex) {
            parsedRank = ApothecaryRank.APPRENTICE;
        }

        // This copy exists because the lambda needs an effectively final value, and parsedRank is
        // reassigned in the catch.
        final ApothecaryRank finalRank = parsedRank;

        player.getCapability(ApothecaryCapability.CAPABILITY).ifPresent(data -> {
            data.setRank(finalRank);
            data.setXp(packet.getXp());
        });
    }
}
