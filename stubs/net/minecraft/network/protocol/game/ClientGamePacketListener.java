// Stand-in for Minecraft's ClientGamePacketListener (host stand-in, see README).
package net.minecraft.network.protocol.game;

import net.minecraft.world.entity.player.Player;

/** The client end of a player's connection. */
public interface ClientGamePacketListener {
    /** The client's player. */
    Player clientPlayer();
}
