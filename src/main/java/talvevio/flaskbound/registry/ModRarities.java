package talvevio.flaskbound.registry;

import net.minecraft.world.item.Rarity;

/**
 * Custom rarity definitions for Flaskbound using Rarity.create().
 */
public class ModRarities {
    // Common -> Epic come from datapacks / vanilla
    public static final Rarity LEGENDARY = Rarity.create("LEGENDARY",
            style -> style.m_178520_(0xFFFFD700)); // Gold color
    /**
     * Both rarities are created once, when the class loads. FlaskDatapackLoader compares rarities
     * with ==, so these exact instances must be reused.
     */
    public static final Rarity UNIQUE = Rarity.create("UNIQUE",
            style -> style.m_178520_(0xFFFF4D4D)); // Red color
}
