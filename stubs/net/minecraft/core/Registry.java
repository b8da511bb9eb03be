// Stand-in for Minecraft's Registry (host stand-in, see README).
package net.minecraft.core;

/** Marks the type of a registry key (ResourceKey<Registry<T>>); the host's registries are ForgeRegistry. */
public interface Registry<T> {
}
