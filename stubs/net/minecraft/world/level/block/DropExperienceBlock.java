// Stand-in for Minecraft's DropExperienceBlock (host stand-in, see README).
package net.minecraft.world.level.block;

import net.minecraft.util.valueproviders.IntProvider;

/** A block that drops experience when mined, such as an ore. */
public class DropExperienceBlock extends Block {
    public DropExperienceBlock(Properties properties, IntProvider xpRange) {
        super(properties);
    }
}
