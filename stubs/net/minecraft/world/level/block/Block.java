// Stand-in for Minecraft's Block (host stand-in, see README).
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;

/** A block type (no world holds blocks in the host). */
public class Block extends BlockBehaviour {
    public Block(Properties properties) {
    }
}
