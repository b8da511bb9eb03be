// Stand-in for Minecraft's client I18n (host stand-in, see README).
package net.minecraft.client.resources.language;

import java.util.IllegalFormatException;

import net.minecraft.locale.Language;

/** Client-side translation: the language entry (or the key itself) filled with String.format. */
public final class I18n {
    private I18n() {
    }

    /** get */
    public static String m_118938_(String key, Object... args) {
        String format = Language.m_128107_().m_6834_(key);
        try {
            return String.format(format, args);
        } catch (IllegalFormatException e) {
            return "Format error: " + format;
        }
    }
}
