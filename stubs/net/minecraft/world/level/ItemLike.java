// Stand-in for Minecraft's ItemLike (host stand-in, see README).
package net.minecraft.world.level;

import net.minecraft.world.item.Item;

/** Something that stands for an item (an item, or a block through its item). */
public interface ItemLike {
    Item asItem();
}
