// Stand-in for Forge's ModConfig (host stand-in, see README).
package net.minecraftforge.fml.config;

import java.nio.file.Path;

import net.minecraftforge.common.ForgeConfigSpec;

/** A config registered by a mod: its spec and file name. */
public class ModConfig {
    public enum Type {
        COMMON;

        public String extension() {
            return name().toLowerCase(java.util.Locale.ROOT);
        }
    }

    private final ForgeConfigSpec spec;
    private final String fileName;

    public ModConfig(ForgeConfigSpec spec, String fileName) {
        this.spec = spec;
        this.fileName = fileName;
    }

    /** Loads the spec from its file in the config folder. */
    public void load(Path configDir) {
        spec.load(configDir.resolve(fileName));
    }
}
