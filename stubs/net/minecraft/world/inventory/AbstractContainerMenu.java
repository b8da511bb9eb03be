// Stand-in for Minecraft's AbstractContainerMenu (host stand-in, see README).
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/** A menu: its type, and slots over containers. */
public abstract class AbstractContainerMenu {
    private final MenuType<?> menuType;
    /** slots */
    public final List<Slot> f_38839_ = new ArrayList<>();

    protected AbstractContainerMenu(MenuType<?> menuType, int containerId) {
        this.menuType = menuType;
    }

    public MenuType<?> getType() {
        if (menuType == null) {
            throw new UnsupportedOperationException("Unable to construct this menu by type");
        }
        return menuType;
    }

    /** addSlot */
    protected Slot m_38897_(Slot slot) {
        f_38839_.add(slot);
        return slot;
    }

    /** broadcastChanges: sends the contents of server players' inventories in this menu to their clients. */
    public void m_38946_() {
        Set<Container> containers = new LinkedHashSet<>();
        for (Slot slot : f_38839_) {
            containers.add(slot.container);
        }
        for (Container c : containers) {
            if (c instanceof Inventory inv && inv.f_35978_ instanceof ServerPlayer serverPlayer) {
                serverPlayer.syncInventoryToClient();
            }
        }
    }

    /** removed: called when the player closes this menu. */
    public void m_6877_(Player player) {
    }

    /** stillValid */
    public abstract boolean m_6875_(Player player);

    /** quickMoveStack (shift-click) */
    public abstract ItemStack m_7648_(Player player, int index);
}
