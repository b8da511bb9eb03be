// Stand-in for Minecraft's IntProvider (host stand-in, see README).
package net.minecraft.util.valueproviders;

import net.minecraft.util.RandomSource;

/** Gives an int, e.g. the experience an ore drops. */
public abstract class IntProvider {
    public abstract int sample(RandomSource random);

    public abstract int getMinValue();

    public abstract int getMaxValue();
}
