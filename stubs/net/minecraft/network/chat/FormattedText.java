// Stand-in for Minecraft's FormattedText (host stand-in, see README).
package net.minecraft.network.chat;

/** Text that can be read out as a plain string. */
public interface FormattedText {
    String getString();
}
