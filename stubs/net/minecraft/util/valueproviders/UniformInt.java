// Stand-in for Minecraft's UniformInt (host stand-in, see README).
package net.minecraft.util.valueproviders;

/** An int drawn uniformly from [min, max]; the host draws none. */
public class UniformInt extends IntProvider {
    private UniformInt() {
    }

    /** of */
    public static UniformInt m_146622_(int min, int max) {
        if (max < min) {
            throw new IllegalArgumentException("Max must be at least min, min_inclusive: " + min + ", max_inclusive: " + max);
        }
        return new UniformInt();
    }
}
