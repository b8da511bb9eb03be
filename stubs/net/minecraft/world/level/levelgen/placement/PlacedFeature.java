// Stand-in for Minecraft's PlacedFeature (host stand-in, see README).
package net.minecraft.world.level.levelgen.placement;

/** A placed world generation feature; the host generates no world, so only keys to it exist. */
public final class PlacedFeature {
    private PlacedFeature() {
    }
}
