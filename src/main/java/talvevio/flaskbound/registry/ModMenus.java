/*
 * Registers the single menu type that opens FlaskMenu. IForgeMenuType.create supplies a factory
 * that also receives a FriendlyByteBuf holding extra data sent when the menu opens.
 * createFlaskMenu never reads that buffer, so the menu is built from the window id and player
 * inventory alone, and any extra data written on open is ignored.
 */
package talvevio.flaskbound.registry;

import talvevio.flaskbound.menu.FlaskMenu;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.MenuType;
import net.minecraftforge.common.extensions.IForgeMenuType;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Central registry for Flaskbound menu types (GUIs).
 */
public final class ModMenus {
    private ModMenus() {}

    public static final DeferredRegister<MenuType<?>> MENUS =
            DeferredRegister.create(ForgeRegistries.MENU_TYPES, "flaskbound");

    public static final RegistryObject<MenuType<FlaskMenu>> FLASK_MENU =
            MENUS.register("flask_menu", () -> IForgeMenuType.create(ModMenus::createFlaskMenu));

    /**
     * Used where the menu is rebuilt from the buffer, as on the client when the server opens it;
     * the window id must be passed through unchanged so the two sides stay matched.
     */
    private static FlaskMenu createFlaskMenu(int windowId, Inventory inv, FriendlyByteBuf buf) {
        return new FlaskMenu(windowId, inv);
    }

    /**
     * Must be called with the mod event bus so FLASK_MENU is registered before any screen or
     * opener uses it.
     */
    public static void register(IEventBus eventBus) {
        MENUS.register(eventBus);
    }
}
