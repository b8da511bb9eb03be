// Stand-in for Minecraft's ConfiguredFeature (host stand-in, see README).
package net.minecraft.world.level.levelgen.feature;

/** A world generation feature with its configuration; the host generates no world, so only keys to it exist. */
public final class ConfiguredFeature<FC, F> {
    private ConfiguredFeature() {
    }
}
