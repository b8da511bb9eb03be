// Stand-in for Forge's IForgeRegistry (host stand-in, see README).
package net.minecraftforge.registries;
import java.util.Set;

import com.mojang.serialization.Codec;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

/** A registry: values by id. */
public interface IForgeRegistry<V> {
    ResourceKey<Registry<V>> getRegistryKey();

    /** The id of a registered value, null when it is not registered. */
    ResourceLocation getKey(V value);

    /** The value registered under an id, null when there is none. */
    V getValue(ResourceLocation id);

    boolean containsKey(ResourceLocation id);

    Set<ResourceLocation> getKeys();

    /** Decodes an id string to the registered value; an unknown or malformed id is an error naming it. */
    Codec<V> getCodec();
}
