// Stand-in for Minecraft's ChatFormatting (host stand-in, see README).
package net.minecraft;

/** Text colours (with their RGB) and text formats, as the mod uses them. */
public enum ChatFormatting {
    DARK_PURPLE(0xAA00AA),
    GOLD(0xFFAA00),
    GRAY(0xAAAAAA),
    DARK_GRAY(0x555555),
    BLUE(0x5555FF),
    GREEN(0x55FF55),
    AQUA(0x55FFFF),
    RED(0xFF5555),
    LIGHT_PURPLE(0xFF55FF),
    YELLOW(0xFFFF55),
    WHITE(0xFFFFFF),
    ITALIC(null);

    private final Integer color;

    ChatFormatting(Integer color) {
        this.color = color;
    }

    /** The RGB of a colour, null for a format such as ITALIC. */
    public Integer getColor() {
        return color;
    }

    public boolean isColor() {
        return color != null;
    }
}
