// Stand-in for Forge's DeferredRegister (host stand-in, see README).
package net.minecraftforge.registries;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.IEventBus;

/** Collects a mod's entries for one registry and registers them when that registry's event fires. */
public class DeferredRegister<T> {
    private final ResourceKey<? extends Registry<T>> registryKey;
    private final String modid;
    private final Map<RegistryObject<T>, Supplier<? extends T>> entries = new LinkedHashMap<>();
    private boolean seenRegisterEvent;
    private boolean registeredOnBus;

    private DeferredRegister(ResourceKey<? extends Registry<T>> registryKey, String modid) {
        this.registryKey = registryKey;
        this.modid = modid;
    }

    public static <B> DeferredRegister<B> create(IForgeRegistry<B> registry, String modid) {
        return new DeferredRegister<>(registry.getRegistryKey(), modid);
    }

    public static <B> DeferredRegister<B> create(ResourceKey<? extends Registry<B>> key, String modid) {
        return new DeferredRegister<>(key, modid);
    }

    @SuppressWarnings("unchecked")
    public <I extends T> RegistryObject<I> register(String name, Supplier<? extends I> supplier) {
        if (seenRegisterEvent) {
            throw new IllegalStateException("Cannot register new entries to DeferredRegister after RegisterEvent has been fired.");
        }
        RegistryObject<I> object = new RegistryObject<>(new ResourceLocation(modid, name));
        if (entries.putIfAbsent((RegistryObject<T>) object, supplier) != null) {
            throw new IllegalArgumentException("Duplicate registration " + name);
        }
        return object;
    }

    /** Hooks this register to the mod bus, where the registry events are posted. */
    public void register(IEventBus bus) {
        if (registeredOnBus) {
            throw new IllegalStateException("Cannot register DeferredRegister to more than one event bus.");
        }
        registeredOnBus = true;
        bus.addListener((RegisterEvent event) -> addEntries(event));
    }

    private void addEntries(RegisterEvent event) {
        if (!event.getRegistryKey().equals(registryKey)) {
            return;
        }
        seenRegisterEvent = true;
        for (Map.Entry<RegistryObject<T>, Supplier<? extends T>> e : entries.entrySet()) {
            T value = e.getValue().get();
            event.register(registryKey, e.getKey().getId(), value);
            // In this stub the RegistryObject takes the value the supplier returned directly,
            // unlike Forge, which registers a supplier and then reads the entry back from the
            // registry to fill the RegistryObject.
            e.getKey().set(value);
        }
    }
}
