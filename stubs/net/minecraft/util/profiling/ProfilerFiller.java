// Stand-in for Minecraft's ProfilerFiller (host stand-in, see README).
package net.minecraft.util.profiling;

/** Receives profiling sections; the host runs with profiling off, so it records nothing. */
public interface ProfilerFiller {
    /** Profiling off. */
    ProfilerFiller INACTIVE = new ProfilerFiller() {
    };
}
