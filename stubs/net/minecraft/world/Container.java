// Stand-in for Minecraft's Container (host stand-in, see README).
package net.minecraft.world;

import net.minecraft.world.item.ItemStack;

/** Numbered item slots. */
public interface Container {
    int getContainerSize();

    ItemStack getItem(int slot);

    void setItem(int slot, ItemStack stack);

    /** setChanged */
    void m_6596_();

    /** getMaxStackSize of the slots */
    default int m_6893_() {
        return 64;
    }
}
