// Stand-in for Minecraft's ProfilerFiller (host stand-in, see README).
package net.minecraft.util.profiling;

/** Receives profiling sections; the host runs with profiling off, so it records nothing. */
public interface ProfilerFiller {
    void push(String section);

    void pop();

    /** Profiling off. */
    ProfilerFiller INACTIVE = new ProfilerFiller() {
        @Override
        public void push(String section) {
        }

        @Override
        public void pop() {
        }
    };
}
