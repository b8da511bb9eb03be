// Stand-in for Minecraft's Direction (host stand-in, see README).
package net.minecraft.core;

/** A side of a block, as passed to capability lookups. */
public enum Direction {
    DOWN, UP, NORTH, SOUTH, WEST, EAST
}
