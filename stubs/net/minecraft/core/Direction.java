// Stand-in for Minecraft's Direction (host stand-in, see README).
package net.minecraft.core;

/** A side of a block, as passed to capability lookups (the mod passes none). */
public enum Direction {
}
