// Stand-in for Minecraft's Level (host stand-in, see README).
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/** A world, client or server side. The host keeps no blocks; it records the sounds played in it. */
public class Level {
    private static final Logger LOGGER = LoggerFactory.getLogger(Level.class);
    private static final ResourceKey<Registry<Level>> DIMENSION = ResourceKey.createRegistryKey(new ResourceLocation("dimension"));
    public static final ResourceKey<Level> OVERWORLD = ResourceKey.m_135785_(DIMENSION, new ResourceLocation("overworld"));
    public static final ResourceKey<Level> NETHER = ResourceKey.m_135785_(DIMENSION, new ResourceLocation("the_nether"));

    /** isClientSide */
    public final boolean f_46443_;
    private final List<PlayedSound> sounds = new ArrayList<>();

    /** A sound played at a position; except is the player it was not sent to (the one who made it). */
    public record PlayedSound(Player except, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
    }

    public Level(boolean isClientSide) {
        this.f_46443_ = isClientSide;
    }

    /** isClientSide */
    public boolean m_5776_() {
        return f_46443_;
    }

    /** playSound: the host plays nothing; it records the sound (and logs it). */
    public void m_6263_(Player except, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
        LOGGER.info("Sound {} ({}) at {}, {}, {} volume {} pitch {}", sound.getLocation(), source, x, y, z, volume, pitch);
        synchronized (sounds) {
            sounds.add(new PlayedSound(except, x, y, z, sound, source, volume, pitch));
        }
    }

    public List<PlayedSound> playedSounds() {
        synchronized (sounds) {
            return List.copyOf(sounds);
        }
    }
}
