// Stand-in for Minecraft's KeyMapping (host stand-in, see README).
package net.minecraft.client;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Locale;

import net.minecraft.network.chat.Component;
import org.lwjgl.glfw.GLFW;

/** A key binding: each press adds a click, consumeClick takes one. */
public class KeyMapping {
    private final String name;
    private final int keyCode;
    private final String category;
    private int clickCount;

    public KeyMapping(String name, int keyCode, String category) {
        this.name = name;
        this.keyCode = keyCode;
        this.category = category;
    }

    /** consumeClick */
    public boolean m_90859_() {
        if (clickCount == 0) {
            return false;
        }
        clickCount--;
        return true;
    }

    /** getTranslatedKeyMessage: the bound key's name, e.g. "C" for GLFW_KEY_C. */
    public Component m_90863_() {
        return Component.m_237113_(keyName(keyCode));
    }

    /** Host: one press of the key. */
    public void click() {
        clickCount++;
    }

    /** Host: drops clicks not consumed yet. */
    public void release() {
        clickCount = 0;
    }

    @Override
    public String toString() {
        return name + " (" + category + ", " + keyName(keyCode) + ")";
    }

    private static String keyName(int keyCode) {
        // Printable keys (letters, digits, punctuation) are named by their character.
        if (keyCode > GLFW.GLFW_KEY_SPACE && keyCode <= GLFW.GLFW_KEY_GRAVE_ACCENT) {
            return String.valueOf((char) keyCode);
        }
        // Other keys are named from the GLFW constant, e.g. GLFW_KEY_LEFT_SHIFT gives "Left Shift".
        for (Field field : GLFW.class.getFields()) {
            if (!field.getName().startsWith("GLFW_KEY_") || field.getType() != int.class
                    || !Modifier.isStatic(field.getModifiers()) || field.getName().equals("GLFW_KEY_LAST")) {
                continue;
            }
            try {
                if (field.getInt(null) == keyCode) {
                    StringBuilder out = new StringBuilder();
                    for (String part : field.getName().substring("GLFW_KEY_".length()).split("_")) {
                        if (!out.isEmpty()) {
                            out.append(' ');
                        }
                        out.append(part.charAt(0)).append(part.substring(1).toLowerCase(Locale.ROOT));
                    }
                    return out.toString();
                }
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        return "Key " + keyCode;
    }
}
