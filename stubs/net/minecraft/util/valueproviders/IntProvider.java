// Stand-in for Minecraft's IntProvider (host stand-in, see README).
package net.minecraft.util.valueproviders;

/** Gives an int, e.g. the experience an ore drops. */
public abstract class IntProvider {
}
