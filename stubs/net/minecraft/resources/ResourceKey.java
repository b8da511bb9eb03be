// Stand-in for Minecraft's ResourceKey (host stand-in, see README).
package net.minecraft.resources;

import java.util.Objects;

import net.minecraft.core.Registry;

/** An id inside a given registry. */
public final class ResourceKey<T> {
    private final ResourceLocation registry;
    private final ResourceLocation location;

    private ResourceKey(ResourceLocation registry, ResourceLocation location) {
        this.registry = registry;
        this.location = location;
    }

    /** create: the key of location inside the registry named by registryKey. */
    public static <T> ResourceKey<T> m_135785_(ResourceKey<? extends Registry<T>> registryKey, ResourceLocation location) {
        return new ResourceKey<>(registryKey.location, location);
    }

    /** The key of a registry itself (it lives in the root registry minecraft:root). */
    public static <T> ResourceKey<Registry<T>> createRegistryKey(ResourceLocation name) {
        return new ResourceKey<>(new ResourceLocation("minecraft", "root"), name);
    }

    public ResourceLocation location() {
        return location;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ResourceKey<?> other && registry.equals(other.registry) && location.equals(other.location);
    }

    @Override
    public int hashCode() {
        return Objects.hash(registry, location);
    }

    @Override
    public String toString() {
        return "ResourceKey[" + registry + " / " + location + "]";
    }
}
