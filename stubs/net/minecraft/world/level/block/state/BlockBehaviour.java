// Stand-in for Minecraft's BlockBehaviour (host stand-in, see README).
package net.minecraft.world.level.block.state;

import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.material.MapColor;

/** What all blocks share: the properties they are built with. */
public abstract class BlockBehaviour {
    protected final Properties properties;

    protected BlockBehaviour(Properties properties) {
        this.properties = properties;
    }

    public Properties properties() {
        return properties;
    }

    /** Block properties, set through a builder chain. */
    public static class Properties {
        private MapColor mapColor;
        private float destroyTime;
        private float explosionResistance;
        private SoundType soundType;
        private boolean requiresCorrectToolForDrops;

        /** of */
        public static Properties m_284310_() {
            return new Properties();
        }

        /** mapColor */
        public Properties m_284180_(MapColor color) {
            this.mapColor = color;
            return this;
        }

        /** strength(destroyTime, explosionResistance) */
        public Properties m_60913_(float destroyTime, float explosionResistance) {
            this.destroyTime = destroyTime;
            this.explosionResistance = Math.max(0f, explosionResistance);
            return this;
        }

        /** sound */
        public Properties m_60918_(SoundType sound) {
            this.soundType = sound;
            return this;
        }

        /** requiresCorrectToolForDrops */
        public Properties m_60999_() {
            this.requiresCorrectToolForDrops = true;
            return this;
        }

        public MapColor mapColor() {
            return mapColor;
        }

        public float destroyTime() {
            return destroyTime;
        }

        public float explosionResistance() {
            return explosionResistance;
        }

        public SoundType soundType() {
            return soundType;
        }

        public boolean requiresCorrectToolForDrops() {
            return requiresCorrectToolForDrops;
        }
    }
}
