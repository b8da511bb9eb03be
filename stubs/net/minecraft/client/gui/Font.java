// Stand-in for Minecraft's Font (host stand-in, see README).
package net.minecraft.client.gui;

import net.minecraft.network.chat.FormattedText;
import net.minecraft.util.FormattedCharSequence;

/** A fixed-width font: every character is 6 px wide, lines are 9 px high. */
public class Font {
    /** Width of every character, in pixels. */
    public static final int CHAR_WIDTH = 6;

    /** lineHeight */
    public final int f_92713_ = 9;

    /** width(String) */
    public int m_92895_(String text) {
        return text == null ? 0 : text.length() * CHAR_WIDTH;
    }

    /** width(FormattedText) */
    public int m_92852_(FormattedText text) {
        return text == null ? 0 : m_92895_(text.getString());
    }

    /** width(FormattedCharSequence) */
    public int m_92724_(FormattedCharSequence text) {
        return text == null ? 0 : m_92895_(text.text());
    }

    /** plainSubstrByWidth: the longest start of the text that fits in maxWidth. */
    public String m_92834_(String text, int maxWidth) {
        if (text == null) {
            return "";
        }
        int chars = Math.max(0, Math.min(text.length(), maxWidth / CHAR_WIDTH));
        return text.substring(0, chars);
    }
}
