// Stand-in for Minecraft's FloatTag (host stand-in, see README).
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

/** A float. */
public final class FloatTag extends NumericTag {
    private final float value;

    private FloatTag(float value) {
        this.value = value;
    }

    /** valueOf */
    public static FloatTag m_128566_(float value) {
        return new FloatTag(value);
    }

    @Override
    public byte getId() {
        return TAG_FLOAT;
    }

    @Override
    public FloatTag m_6426_() {
        return this;
    }

    @Override
    public void write(DataOutput out) throws IOException {
        out.writeFloat(value);
    }

    @Override
    public int getAsInt() {
        return (int) Math.floor(value);
    }

    @Override
    public float getAsFloat() {
        return value;
    }

    @Override
    public boolean equals(Object o) {
        // Float.compare treats NaN as equal to itself and 0.0 as unequal to -0.0, whereas
        // Minecraft's FloatTag compares values with ==.
        return o instanceof FloatTag t && Float.compare(t.value, value) == 0;
    }

    @Override
    public int hashCode() {
        return Float.hashCode(value);
    }

    @Override
    public String toString() {
        return value + "f";
    }
}
