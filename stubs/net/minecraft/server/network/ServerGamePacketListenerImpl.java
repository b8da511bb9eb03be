// Stand-in for Minecraft's ServerGamePacketListenerImpl (host stand-in, see README).
package net.minecraft.server.network;

import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.world.entity.player.Player;

/** A server player's connection; in the host it leads straight to that player's client player. */
public class ServerGamePacketListenerImpl {
    private Player client;

    /** The client player at the other end, null while none is connected. */
    public Player client() {
        return client;
    }

    public void setClient(Player client) {
        this.client = client;
    }

    /** send: the client handles the packet at once (nothing is sent while no client is connected). */
    @SuppressWarnings("unchecked")
    public void m_9829_(Packet<?> packet) {
        Player target = client;
        if (target != null) {
            ((Packet<ClientGamePacketListener>) packet).handle(() -> target);
        }
    }
}
