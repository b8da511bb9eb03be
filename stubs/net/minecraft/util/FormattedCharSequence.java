// Stand-in for Minecraft's FormattedCharSequence (host stand-in, see README).
package net.minecraft.util;

import net.minecraft.network.chat.Style;

/** Text laid out for drawing: its characters and the style they are drawn in. */
public interface FormattedCharSequence {
    String text();

    Style style();

    static FormattedCharSequence of(String text, Style style) {
        return new FormattedCharSequence() {
            @Override
            public String text() {
                return text;
            }

            @Override
            public Style style() {
                return style;
            }

            @Override
            public String toString() {
                return text;
            }
        };
    }
}
