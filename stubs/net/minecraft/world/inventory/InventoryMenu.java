// Stand-in for Minecraft's InventoryMenu (host stand-in, see README).
package net.minecraft.world.inventory;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/** The menu of the player's own inventory: main grid, hotbar and offhand. */
public class InventoryMenu extends AbstractContainerMenu {
    public InventoryMenu(Inventory inventory) {
        super(null, 0);
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                m_38897_(new Slot(inventory, col + (row + 1) * 9, 8 + col * 18, 84 + row * 18));
            }
        }
        for (int col = 0; col < 9; col++) {
            m_38897_(new Slot(inventory, col, 8 + col * 18, 142));
        }
        m_38897_(new Slot(inventory, 40, 77, 62));
    }

    @Override
    public boolean m_6875_(Player player) {
        return true;
    }

    /** Moves a main-grid stack to the hotbar and the rest to the main grid, onto free slots. */
    @Override
    public ItemStack m_7648_(Player player, int index) {
        Slot from = f_38839_.get(index);
        if (!from.m_6657_()) {
            return ItemStack.f_41583_;
        }
        ItemStack stack = from.m_7993_();
        ItemStack original = stack.m_41777_();
        int start = index < 27 ? 27 : 0;
        int end = index < 27 ? 36 : 27;
        for (int i = start; i < end && !stack.m_41619_(); i++) {
            Slot to = f_38839_.get(i);
            if (!to.m_6657_()) {
                to.set(stack.m_41777_());
                stack.setCount(0);
            }
        }
        if (!stack.m_41619_()) {
            return ItemStack.f_41583_;
        }
        from.set(ItemStack.f_41583_);
        return original;
    }
}
