/*
 * Defines two extra item rarities, LEGENDARY and UNIQUE, each built by Rarity.create with its own
 * text-style function.
 */
package talvevio.flaskbound.vials;

import net.minecraft.world.item.Rarity;

public class ModRarities {
    public static final Rarity LEGENDARY = Rarity.create("LEGENDARY", style -> style.m_178520_(0xFFFFD700));   // gold
    public static final Rarity UNIQUE = Rarity.create("UNIQUE", style -> style.m_178520_(0xFFFF4D4D)); // light red
}
