// Stand-in for Minecraft's MobEffectCategory (host stand-in, see README).
package net.minecraft.world.effect;

/** Whether an effect helps or harms. */
public enum MobEffectCategory {
    BENEFICIAL
}
