// Stand-in for Minecraft's RandomSource (host stand-in, see README).
package net.minecraft.util;

import java.util.Random;

/** A source of random numbers. */
public interface RandomSource {
    /** nextDouble in [0, 1) */
    double m_188500_();

    static RandomSource create() {
        return create(new Random().nextLong());
    }

    static RandomSource create(long seed) {
        Random random = new Random(seed);
        return random::nextDouble;
    }
}
