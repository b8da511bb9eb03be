// Stand-in for Minecraft's BlockItem (host stand-in, see README).
package net.minecraft.world.item;

import net.minecraft.world.level.block.Block;
import net.minecraftforge.registries.ForgeRegistries;

/** The item of a block; it is named after the block. */
public class BlockItem extends Item {
    private final Block block;
    private String blockDescriptionId;

    public BlockItem(Block block, Properties properties) {
        super(properties);
        this.block = block;
    }

    @Override
    public String getDescriptionId() {
        if (blockDescriptionId == null) {
            blockDescriptionId = descriptionId("block", ForgeRegistries.BLOCKS.getKey(block));
        }
        return blockDescriptionId;
    }
}
