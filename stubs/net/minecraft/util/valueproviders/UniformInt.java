// Stand-in for Minecraft's UniformInt (host stand-in, see README).
package net.minecraft.util.valueproviders;

import net.minecraft.util.RandomSource;

/** An int drawn uniformly from [min, max]. */
public class UniformInt extends IntProvider {
    private final int min;
    private final int max;

    private UniformInt(int min, int max) {
        this.min = min;
        this.max = max;
    }

    /** of */
    public static UniformInt m_146622_(int min, int max) {
        if (max < min) {
            throw new IllegalArgumentException("Max must be at least min, min_inclusive: " + min + ", max_inclusive: " + max);
        }
        return new UniformInt(min, max);
    }

    @Override
    public int sample(RandomSource random) {
        return min + (int) Math.floor(random.m_188500_() * (max - min + 1));
    }

    @Override
    public int getMinValue() {
        return min;
    }

    @Override
    public int getMaxValue() {
        return max;
    }
}
