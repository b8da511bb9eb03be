// Stand-in for Minecraft's ServerPlayer (host stand-in, see README).
package net.minecraft.server.level;

import java.util.UUID;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.PlayerAdvancements;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

/** The server's player, with its server and its connection to its client. */
public class ServerPlayer extends Player {
    /** server */
    public final MinecraftServer f_8924_;
    /** connection */
    public final ServerGamePacketListenerImpl f_8906_;
    private int containerCounter;

    public ServerPlayer(MinecraftServer server, Level level, UUID uuid, String name) {
        super(level, uuid, name);
        this.f_8924_ = server;
        this.f_8906_ = new ServerGamePacketListenerImpl();
    }

    /** getAdvancements */
    public PlayerAdvancements m_8960_() {
        return f_8924_.getPlayerAdvancements(this);
    }

    /** The next window id for a menu this player opens (1 to 100, then round again). */
    public int nextContainerCounter() {
        containerCounter = containerCounter % 100 + 1;
        return containerCounter;
    }

    /** A menu that is no longer valid is closed; inventory changes are sent to the client. */
    @Override
    public void tick() {
        super.tick();
        if (f_36096_ != f_36095_ && !f_36096_.m_6875_(this)) {
            m_6915_();
        }
        f_36096_.m_38946_();
    }

    /** Sends the inventory contents to this player's client player. */
    public void syncInventoryToClient() {
        Player client = f_8906_.client();
        if (client != null && client != this) {
            client.m_150109_().replaceWith(m_150109_());
        }
    }
}
