// Stand-in for Forge's ModLoadingContext (host stand-in, see README).
package net.minecraftforge.fml;

import java.util.ArrayList;
import java.util.List;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.config.ModConfig;

/** The context of the mod being loaded: where it registers its configs. */
public class ModLoadingContext {
    private static final ModLoadingContext INSTANCE = new ModLoadingContext();

    private volatile String activeModId = "minecraft";
    private final List<ModConfig> configs = new ArrayList<>();

    public static ModLoadingContext get() {
        return INSTANCE;
    }

    /** Registers a config; it is read from config/<modid>-<type>.toml (or written with its defaults) when the game loads configs. */
    public void registerConfig(ModConfig.Type type, ForgeConfigSpec spec) {
        registerConfig(type, spec, activeModId + "-" + type.extension() + ".toml");
    }

    public void registerConfig(ModConfig.Type type, ForgeConfigSpec spec, String fileName) {
        synchronized (configs) {
            configs.add(new ModConfig(spec, fileName));
        }
    }

    public List<ModConfig> getConfigs() {
        synchronized (configs) {
            return List.copyOf(configs);
        }
    }

    public void setActiveModId(String modId) {
        this.activeModId = modId;
    }
}
