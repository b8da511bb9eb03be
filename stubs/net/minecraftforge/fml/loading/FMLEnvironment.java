// Stand-in for Forge's FMLEnvironment (host stand-in, see README).
package net.minecraftforge.fml.loading;

import net.minecraftforge.api.distmarker.Dist;

/** The physical side: the host is a client with its integrated server, as in single player. */
public final class FMLEnvironment {
    public static final Dist dist = Dist.CLIENT;

    private FMLEnvironment() {
    }
}
