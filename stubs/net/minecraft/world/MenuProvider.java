// Stand-in for Minecraft's MenuProvider (host stand-in, see README).
package net.minecraft.world;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;

/** Builds a menu to open, with its title. */
public interface MenuProvider {
    /** getDisplayName: the screen title. */
    Component m_5446_();

    /** createMenu */
    AbstractContainerMenu m_7208_(int containerId, Inventory inventory, Player player);
}
