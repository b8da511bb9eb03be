// Stand-in for Forge's Dist (host stand-in, see README).
package net.minecraftforge.api.distmarker;

/** The physical side the game runs as. */
public enum Dist {
    CLIENT, DEDICATED_SERVER
}
