// Stand-in for Forge's DistExecutor (host stand-in, see README).
package net.minecraftforge.fml;

import java.util.function.Supplier;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.loading.FMLEnvironment;

/** Runs code only on one physical side. */
public final class DistExecutor {
    private DistExecutor() {
    }

    /** Runs the supplied runnable when the game runs as that side (the host is a client). */
    public static void unsafeRunWhenOn(Dist dist, Supplier<Runnable> toRun) {
        if (FMLEnvironment.dist == dist) {
            toRun.get().run();
        }
    }
}
