// Stand-in for Forge's ModList (host stand-in, see README).
package net.minecraftforge.fml;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;

/** The mods present in this game. */
public class ModList {
    private static final ModList INSTANCE = new ModList();

    private final Set<String> loaded = new LinkedHashSet<>();

    public static ModList get() {
        return INSTANCE;
    }

    public boolean isLoaded(String modId) {
        synchronized (loaded) {
            return loaded.contains(modId);
        }
    }

    /** Set by the loader for each game start. */
    public void setLoaded(Collection<String> modIds) {
        synchronized (loaded) {
            loaded.clear();
            loaded.addAll(modIds);
        }
    }
}
