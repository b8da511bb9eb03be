// Stand-in for Minecraft's Component (host stand-in, see README).
package net.minecraft.network.chat;

import net.minecraft.util.FormattedCharSequence;

/** A piece of chat text: literal or translatable, with a style and appended siblings. */
public interface Component extends FormattedText {
    /** getStyle */
    Style m_7383_();

    /** copy: a mutable copy with the same contents, style and siblings. */
    MutableComponent m_6881_();

    /** getVisualOrderText: the text as drawn, in this component's style. */
    default FormattedCharSequence m_7532_() {
        return FormattedCharSequence.of(getString(), m_7383_());
    }

    /** literal */
    static MutableComponent m_237113_(String text) {
        return MutableComponent.literal(text);
    }

    /** translatable */
    static MutableComponent m_237115_(String key) {
        return MutableComponent.translatable(key, new Object[0]);
    }

    /** translatable with arguments filled into %s / %1$s */
    static MutableComponent m_237110_(String key, Object... args) {
        return MutableComponent.translatable(key, args);
    }

    /** empty */
    static MutableComponent m_237119_() {
        return MutableComponent.literal("");
    }
}
