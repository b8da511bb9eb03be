// Stand-in for Minecraft's LocalPlayer (host stand-in, see README).
package net.minecraft.client.player;

import java.util.UUID;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

/** The client's player; its server twin is the same player on the (single player) server. */
public class LocalPlayer extends Player {
    /** The server player this client player stands for, set by host.Game. */
    public ServerPlayer server;

    public LocalPlayer(Level level, UUID uuid, String name) {
        super(level, uuid, name);
    }

    /** closeContainer: closes the client menu, then the server's, as the close packet would. */
    @Override
    public void m_6915_() {
        super.m_6915_();
        if (server != null) {
            server.m_6915_();
        }
    }
}
