// Stand-in for Minecraft's SoundSource (host stand-in, see README).
package net.minecraft.sounds;

/** The volume category a sound plays in. */
public enum SoundSource {
    PLAYERS
}
