// Stand-in for Minecraft's BlockBehaviour (host stand-in, see README).
package net.minecraft.world.level.block.state;

import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.material.MapColor;

/** What all blocks share. */
public abstract class BlockBehaviour {
    protected BlockBehaviour() {
    }

    /** Block properties, set through a builder chain; the host, which keeps no world, reads none. */
    public static class Properties {
        /** of */
        public static Properties m_284310_() {
            return new Properties();
        }

        /** mapColor */
        public Properties m_284180_(MapColor color) {
            return this;
        }

        /** strength(destroyTime, explosionResistance) */
        public Properties m_60913_(float destroyTime, float explosionResistance) {
            return this;
        }

        /** sound */
        public Properties m_60918_(SoundType sound) {
            return this;
        }

        /** requiresCorrectToolForDrops */
        public Properties m_60999_() {
            return this;
        }
    }
}
