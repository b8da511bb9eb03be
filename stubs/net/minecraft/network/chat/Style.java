// Stand-in for Minecraft's Style (host stand-in, see README).
package net.minecraft.network.chat;

import java.util.Objects;

import net.minecraft.ChatFormatting;

/** Immutable text style: colour and the bold / italic flags (null = inherited). */
public final class Style {
    public static final Style EMPTY = new Style(null, null, null);

    private final TextColor color;
    private final Boolean bold;
    private final Boolean italic;

    private Style(TextColor color, Boolean bold, Boolean italic) {
        this.color = color;
        this.bold = bold;
        this.italic = italic;
    }

    /** getColor: null when no colour is set. */
    public TextColor m_131135_() {
        return color;
    }

    /** withColor(int rgb) */
    public Style m_178520_(int rgb) {
        return new Style(TextColor.fromRgb(rgb), bold, italic);
    }

    /** withBold */
    public Style m_131155_(Boolean bold) {
        return new Style(color, bold, italic);
    }

    public Style withColor(TextColor color) {
        return new Style(color, bold, italic);
    }

    public Style withItalic(Boolean italic) {
        return new Style(color, bold, italic);
    }

    /** A colour sets the colour; a format sets its flag. */
    public Style applyFormat(ChatFormatting format) {
        if (format.isColor()) {
            return withColor(TextColor.fromRgb(format.getColor()));
        }
        if (format == ChatFormatting.ITALIC) {
            return withItalic(true);
        }
        return this;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Style s && Objects.equals(color, s.color) && Objects.equals(bold, s.bold) && Objects.equals(italic, s.italic);
    }

    @Override
    public int hashCode() {
        return Objects.hash(color, bold, italic);
    }

    @Override
    public String toString() {
        return "Style{color=" + color + ", bold=" + bold + ", italic=" + italic + "}";
    }
}
