// Host stand-in: FML's loading of the mod (host stand-in, see README).
package host;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.reflect.InvocationTargetException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.RegisterCapabilitiesEvent;
import net.minecraftforge.event.entity.EntityAttributeModificationEvent;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.minecraftforge.fml.loading.FMLPaths;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;
import net.minecraftforge.registries.RegisterEvent;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Loads the mods found through META-INF/mods.toml on the classpath, as FML does: constructs each
 * @Mod class with its mod bus ready, registers its @Mod.EventBusSubscriber classes, then fires the
 * registry events, attribute modification, config loading, capability registration, common and
 * client setup, and the client's registration events.
 */
final class ModLoader {
    private static final Logger LOGGER = LoggerFactory.getLogger(ModLoader.class);
    private static final Pattern MOD_ID = Pattern.compile("^modId\\s*=\\s*\"([^\"]+)\"");
    private static final String MOD_DESCRIPTOR = "Lnet/minecraftforge/fml/common/Mod;";
    private static final String SUBSCRIBER_DESCRIPTOR = "Lnet/minecraftforge/fml/common/Mod$EventBusSubscriber;";

    /** The creative tab registry (a game registry, not one of ForgeRegistries). */
    static final ForgeRegistry<CreativeModeTab> CREATIVE_TABS = new ForgeRegistry<>(Registries.f_279569_);

    private record ModFile(String modId, Path root) {
    }

    private static List<ModFile> modFiles;
    private static boolean loaded;

    private ModLoader() {
    }

    /** The ids of the mods in the mods.toml files on the classpath. */
    static synchronized List<String> modIds() {
        List<String> ids = new ArrayList<>();
        for (ModFile f : discover()) {
            ids.add(f.modId());
        }
        return ids;
    }

    private static List<ModFile> discover() {
        if (modFiles != null) {
            return modFiles;
        }
        List<ModFile> found = new ArrayList<>();
        ClassLoader loader = loader();
        try {
            for (URL url : Collections.list(loader.getResources("META-INF/mods.toml"))) {
                String toml;
                try (var in = url.openStream()) {
                    toml = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                }
                Path root = Resources.rootOf(url, "META-INF/mods.toml");
                String table = "";
                for (String line : toml.split("\\R")) {
                    String t = line.strip();
                    if (t.startsWith("[")) {
                        table = t;
                        continue;
                    }
                    Matcher m = MOD_ID.matcher(t);
                    if (table.equals("[[mods]]") && m.find() && root != null) {
                        found.add(new ModFile(m.group(1), root));
                    }
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        if (found.isEmpty()) {
            throw new IllegalStateException("No META-INF/mods.toml with a modId on the classpath");
        }
        modFiles = List.copyOf(found);
        return modFiles;
    }

    private static ClassLoader loader() {
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        return loader != null ? loader : ModLoader.class.getClassLoader();
    }

    /** Loads the mods the first time; later calls only load the configs again (from the current config folder). */
    static synchronized void loadOnce() {
        if (loaded) {
            loadConfigs();
            return;
        }
        loaded = true;
        registerGameContent();
        List<EventBus> modBuses = new ArrayList<>();
        for (ModFile file : discover()) {
            modBuses.add(construct(file));
        }
        for (ForgeRegistry<?> registry : registryOrder()) {
            modBuses.forEach(bus -> bus.post(new RegisterEvent(registry)));
        }
        modBuses.forEach(bus -> bus.post(new EntityAttributeModificationEvent()));
        loadConfigs();
        modBuses.forEach(bus -> bus.post(new RegisterCapabilitiesEvent()));
        // FML hands FMLCommonSetupEvent and FMLClientSetupEvent to all mods in parallel and runs
        // work queued with enqueueWork only after every mod has handled the event. Here and in the
        // client loop below, each mod bus gets the event in turn on the calling thread, and that
        // mod's queued work runs before the next mod sees the event.
        for (EventBus bus : modBuses) {
            FMLCommonSetupEvent common = new FMLCommonSetupEvent();
            bus.post(common);
            common.runQueuedWork();
        }
        for (EventBus bus : modBuses) {
            FMLClientSetupEvent client = new FMLClientSetupEvent();
            bus.post(client);
            client.runQueuedWork();
        }
        for (EventBus bus : modBuses) {
            ClientSide.postRegistrationEvents(bus);
        }
    }

    /** The game's own entries the mod refers to. */
    private static void registerGameContent() {
        ForgeRegistry<net.minecraft.world.effect.MobEffect> effects = ForgeRegistry.byKey(ForgeRegistries.MOB_EFFECTS.getRegistryKey());
        MobEffects.byId().forEach((path, effect) -> effects.register(new ResourceLocation("minecraft", path), effect));
    }

    /** Blocks before items; attributes before the effects that modify them. */
    private static List<ForgeRegistry<?>> registryOrder() {
        List<ForgeRegistry<?>> order = new ArrayList<>();
        order.add(ForgeRegistry.byKey(ForgeRegistries.BLOCKS.getRegistryKey()));
        order.add(ForgeRegistry.byKey(ForgeRegistries.ITEMS.getRegistryKey()));
        order.add(ForgeRegistry.byKey(ForgeRegistries.ATTRIBUTES.getRegistryKey()));
        order.add(ForgeRegistry.byKey(ForgeRegistries.MOB_EFFECTS.getRegistryKey()));
        order.add(ForgeRegistry.byKey(ForgeRegistries.SOUND_EVENTS.getRegistryKey()));
        order.add(ForgeRegistry.byKey(ForgeRegistries.MENU_TYPES.getRegistryKey()));
        order.add(CREATIVE_TABS);
        for (ForgeRegistry<?> other : ForgeRegistry.all()) {
            if (!order.contains(other)) {
                order.add(other);
            }
        }
        return order;
    }

    private static void loadConfigs() {
        Path configDir = FMLPaths.CONFIGDIR.get();
        for (ModConfig config : ModLoadingContext.get().getConfigs()) {
            config.load(configDir);
        }
    }

    /** Builds the mod's class with its bus, then registers its subscriber classes. */
    private static EventBus construct(ModFile file) {
        EventBus modBus = new EventBus(file.modId());
        List<Class<?>> annotated = scan(file.root());
        Class<?> modClass = null;
        for (Class<?> c : annotated) {
            Mod mod = c.getAnnotation(Mod.class);
            if (mod != null && mod.value().equals(file.modId())) {
                modClass = c;
            }
        }
        if (modClass == null) {
            throw new IllegalStateException("No @Mod(\"" + file.modId() + "\") class in " + file.root());
        }
        FMLJavaModLoadingContext.get().setModEventBus(modBus);
        ModLoadingContext.get().setActiveModId(file.modId());
        try {
            modClass.getDeclaredConstructor().newInstance();
        } catch (InvocationTargetException e) {
            throw new IllegalStateException("Mod " + file.modId() + " failed to construct", e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Mod " + file.modId() + " cannot be constructed", e);
        }
        for (Class<?> c : annotated) {
            Mod.EventBusSubscriber sub = c.getAnnotation(Mod.EventBusSubscriber.class);
            if (sub == null || !(sub.modid().isEmpty() || sub.modid().equals(file.modId()))
                    || !Arrays.asList(sub.value()).contains(FMLEnvironment.dist)) {
                continue;
            }
            LOGGER.debug("Registering {} on the {} bus", c.getName(), sub.bus());
            (sub.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(c);
        }
        LOGGER.info("Loaded mod {} ({})", file.modId(), modClass.getName());
        return modBus;
    }

    /** The classes under root whose class file names the @Mod or @EventBusSubscriber annotation, loaded without initialising them. */
    private static List<Class<?>> scan(Path root) {
        Set<Class<?>> out = new LinkedHashSet<>();
        byte[] mod = MOD_DESCRIPTOR.getBytes(StandardCharsets.UTF_8);
        byte[] sub = SUBSCRIBER_DESCRIPTOR.getBytes(StandardCharsets.UTF_8);
        try (Stream<Path> files = Files.walk(root)) {
            // FML finds annotated classes in scan data it reads with ASM. This stub instead
            // searches each class file's raw bytes for the annotation descriptor, so a class that
            // only refers to the annotation type also matches. The getAnnotation checks in
            // construct are what leave such a class out.
            for (Path f : files.filter(p -> p.toString().endsWith(".class")).sorted().toList()) {
                byte[] bytes = Files.readAllBytes(f);
                if (!contains(bytes, mod) && !contains(bytes, sub)) {
                    continue;
                }
                String rel = root.relativize(f).toString().replace('\\', '/');
                String name = rel.substring(0, rel.length() - ".class".length()).replace('/', '.');
                try {
                    out.add(Class.forName(name, false, loader()));
                } catch (ClassNotFoundException | LinkageError e) {
                    LOGGER.warn("Could not load {}: {}", name, e.toString());
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return new ArrayList<>(out);
    }

    private static boolean contains(byte[] haystack, byte[] needle) {
        outer:
        for (int i = 0; i + needle.length <= haystack.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (haystack[i + j] != needle[j]) continue outer;
            }
            return true;
        }
        return false;
    }
}
