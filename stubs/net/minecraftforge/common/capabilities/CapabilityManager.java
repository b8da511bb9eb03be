// Stand-in for Forge's CapabilityManager (host stand-in, see README).
package net.minecraftforge.common.capabilities;

import java.util.HashMap;
import java.util.Map;

/** Gives the one Capability of each type. */
public final class CapabilityManager {
    private static final Map<String, Capability<?>> BY_NAME = new HashMap<>();

    private CapabilityManager() {
    }

    public static <T> Capability<T> get(CapabilityToken<T> token) {
        return get(token.getType());
    }

    @SuppressWarnings("unchecked")
    static synchronized <T> Capability<T> get(String name) {
        return (Capability<T>) BY_NAME.computeIfAbsent(name, Capability::new);
    }
}
