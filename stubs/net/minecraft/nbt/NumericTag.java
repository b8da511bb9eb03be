// Stand-in for Minecraft's NumericTag (host stand-in, see README).
package net.minecraft.nbt;

/** A number tag readable as any number type. */
public abstract class NumericTag implements Tag {
    public abstract int getAsInt();

    public abstract float getAsFloat();
}
