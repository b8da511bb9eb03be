// Stand-in for Minecraft's Packet (host stand-in, see README).
package net.minecraft.network.protocol;

/** A game packet, handled by the receiving side's listener. */
public interface Packet<T> {
    void handle(T listener);
}
