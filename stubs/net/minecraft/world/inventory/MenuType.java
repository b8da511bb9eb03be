// Stand-in for Minecraft's MenuType (host stand-in, see README).
package net.minecraft.world.inventory;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraftforge.network.IContainerFactory;

/** A kind of menu; the client builds its menu through the factory from the data the server sent. */
public class MenuType<T extends AbstractContainerMenu> {
    private final IContainerFactory<T> factory;

    public MenuType(IContainerFactory<T> factory) {
        this.factory = factory;
    }

    /** Builds the client's menu, as opening a screen does. */
    public T createClientMenu(int windowId, Inventory inv, FriendlyByteBuf buf) {
        return factory.create(windowId, inv, buf);
    }
}
