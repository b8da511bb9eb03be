// Stand-in for Minecraft's Rarity, with Forge's Rarity.create (host stand-in, see README).
package net.minecraft.world.item;

import java.util.function.UnaryOperator;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Style;

/**
 * How rare an item is, which colours its name. In the game this is an enum that Forge lets mods
 * extend with create(); each create() call makes a new value, compared by identity like any enum
 * constant, even when its name is already taken.
 */
public final class Rarity {
    public static final Rarity COMMON = new Rarity("COMMON", style -> style.applyFormat(ChatFormatting.WHITE));
    public static final Rarity UNCOMMON = new Rarity("UNCOMMON", style -> style.applyFormat(ChatFormatting.YELLOW));
    public static final Rarity RARE = new Rarity("RARE", style -> style.applyFormat(ChatFormatting.AQUA));
    public static final Rarity EPIC = new Rarity("EPIC", style -> style.applyFormat(ChatFormatting.LIGHT_PURPLE));

    private final String name;
    private final UnaryOperator<Style> styleModifier;

    private Rarity(String name, UnaryOperator<Style> styleModifier) {
        this.name = name;
        this.styleModifier = styleModifier;
    }

    /** A new rarity (Forge's enum extension). */
    public static Rarity create(String name, UnaryOperator<Style> styleModifier) {
        return new Rarity(name, styleModifier);
    }

    public UnaryOperator<Style> getStyleModifier() {
        return styleModifier;
    }

    @Override
    public String toString() {
        return name;
    }
}
