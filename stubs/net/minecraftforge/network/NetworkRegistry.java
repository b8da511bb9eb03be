// Stand-in for Forge's NetworkRegistry (host stand-in, see README).
package net.minecraftforge.network;

import java.util.function.Predicate;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.simple.SimpleChannel;

/** Creates network channels. */
public final class NetworkRegistry {
    private NetworkRegistry() {
    }

    /**
     * A channel. Client and server here run the same mod, so each side checks the one protocol
     * version; a side that refuses it leaves the channel closed.
     */
    public static SimpleChannel newSimpleChannel(ResourceLocation name, Supplier<String> protocolVersion,
                                                 Predicate<String> clientAcceptedVersions, Predicate<String> serverAcceptedVersions) {
        String version = protocolVersion.get();
        boolean accepted = clientAcceptedVersions.test(version) && serverAcceptedVersions.test(version);
        return new SimpleChannel(name, version, accepted);
    }
}
