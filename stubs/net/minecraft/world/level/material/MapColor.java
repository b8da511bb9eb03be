// Stand-in for Minecraft's MapColor (host stand-in, see README).
package net.minecraft.world.level.material;

/** The colour a block shows on maps. */
public class MapColor {
    /** STONE */
    public static final MapColor f_283947_ = new MapColor();

    private MapColor() {
    }
}
