// Stand-in for Minecraft's SoundType (host stand-in, see README).
package net.minecraft.world.level.block;

/** The sounds a block makes. */
public class SoundType {
    /** STONE */
    public static final SoundType f_56742_ = new SoundType("stone");

    private final String name;

    private SoundType(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
