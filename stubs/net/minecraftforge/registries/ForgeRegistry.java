// Stand-in for Forge's ForgeRegistry (host stand-in, see README).
package net.minecraftforge.registries;

import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

/** A registry filled during the registry events; an id or value can be registered once. */
public class ForgeRegistry<V> implements IForgeRegistry<V> {
    private static final Map<ResourceKey<?>, ForgeRegistry<?>> BY_KEY = new LinkedHashMap<>();

    private final ResourceKey<Registry<V>> key;
    private final Map<ResourceLocation, V> byId = new LinkedHashMap<>();
    private final Map<V, ResourceLocation> byValue = new IdentityHashMap<>();
    private final Codec<V> codec;

    public ForgeRegistry(ResourceKey<Registry<V>> key) {
        this.key = key;
        synchronized (BY_KEY) {
            BY_KEY.put(key, this);
        }
        this.codec = Codec.STRING.comapFlatMap(this::decode, value -> String.valueOf(getKey(value)));
    }

    /** The registry with the given key, null when the host has none. */
    @SuppressWarnings("unchecked")
    public static <T> ForgeRegistry<T> byKey(ResourceKey<? extends Registry<T>> key) {
        synchronized (BY_KEY) {
            return (ForgeRegistry<T>) BY_KEY.get(key);
        }
    }

    public static List<ForgeRegistry<?>> all() {
        synchronized (BY_KEY) {
            return List.copyOf(BY_KEY.values());
        }
    }

    private DataResult<V> decode(String text) {
        ResourceLocation id = ResourceLocation.m_135820_(text);
        if (id == null) {
            return DataResult.error(() -> "Not a valid resource location: " + text);
        }
        V value = getValue(id);
        if (value == null) {
            return DataResult.error(() -> "Unknown registry key in " + key.location() + ": " + id);
        }
        return DataResult.success(value);
    }

    public synchronized void register(ResourceLocation id, V value) {
        if (byId.containsKey(id)) {
            throw new IllegalStateException("Duplicate registration " + id + " in " + key.location());
        }
        if (byValue.containsKey(value)) {
            throw new IllegalStateException("Value registered twice in " + key.location() + ": " + byValue.get(value) + " and " + id);
        }
        // A null value is stored here like any other, whereas Forge refuses to add null to a
        // registry.
        byId.put(id, value);
        byValue.put(value, id);
    }

    @Override
    public ResourceKey<Registry<V>> getRegistryKey() {
        return key;
    }

    @Override
    public synchronized ResourceLocation getKey(V value) {
        return byValue.get(value);
    }

    @Override
    public synchronized V getValue(ResourceLocation id) {
        // An unknown id gives null here, while Forge's defaulted registries, such as blocks and
        // items, give their default entry instead.
        return byId.get(id);
    }

    @Override
    public synchronized boolean containsKey(ResourceLocation id) {
        return byId.containsKey(id);
    }

    @Override
    public synchronized Set<ResourceLocation> getKeys() {
        return Set.copyOf(byId.keySet());
    }

    @Override
    public Codec<V> getCodec() {
        return codec;
    }

    @Override
    public String toString() {
        return "Registry[" + key.location() + ", " + byId.size() + " entries]";
    }
}
