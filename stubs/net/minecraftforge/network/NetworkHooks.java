// Stand-in for Forge's NetworkHooks (host stand-in, see README).
package net.minecraftforge.network;

import java.util.function.Consumer;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;

/** Opening menus on the server together with their screens on the client. */
public final class NetworkHooks {
    private NetworkHooks() {
    }

    public static void openScreen(ServerPlayer player, MenuProvider provider) {
        openScreen(player, provider, buf -> { });
    }

    /**
     * Builds the server menu from the provider and makes it the player's open menu; then the
     * client builds its menu through the menu type's factory (from the extra data written here)
     * and shows the screen registered for that type.
     */
    public static void openScreen(ServerPlayer player, MenuProvider provider, Consumer<FriendlyByteBuf> extraDataWriter) {
        if (player.f_36096_ != player.f_36095_) {
            player.m_6915_();
        }
        int id = player.nextContainerCounter();
        AbstractContainerMenu menu = provider.m_7208_(id, player.m_150109_(), player);
        if (menu == null) {
            return;
        }
        FriendlyByteBuf extra = new FriendlyByteBuf();
        extraDataWriter.accept(extra);
        player.f_36096_ = menu;

        Player client = player.f_8906_.client();
        if (client == null || client != Minecraft.m_91087_().f_91074_) {
            return;
        }
        MenuType<?> type = menu.getType();
        AbstractContainerMenu clientMenu = type.createClientMenu(id, client.m_150109_(), new FriendlyByteBuf(extra.toByteArray()));
        client.f_36096_ = clientMenu;
        host.ClientSide.openMenuScreen(type, clientMenu, provider.m_5446_());
    }
}
