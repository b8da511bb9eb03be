// Stand-in for Minecraft's SimpleContainer (host stand-in, see README).
package net.minecraft.world;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.item.ItemStack;

/** A container holding a fixed number of stacks. */
public class SimpleContainer implements Container {
    private final List<ItemStack> items;

    public SimpleContainer(int size) {
        items = new ArrayList<>(size);
        for (int i = 0; i < size; i++) {
            items.add(ItemStack.f_41583_);
        }
    }

    @Override
    public int getContainerSize() {
        return items.size();
    }

    @Override
    public ItemStack getItem(int slot) {
        return slot >= 0 && slot < items.size() ? items.get(slot) : ItemStack.f_41583_;
    }

    @Override
    public void setItem(int slot, ItemStack stack) {
        if (!stack.m_41619_() && stack.m_41613_() > m_6893_()) {
            stack.setCount(m_6893_());
        }
        items.set(slot, stack);
        m_6596_();
    }

    /**
     * Does nothing in this stub, whereas Minecraft's SimpleContainer tells each of its registered
     * listeners about the change.
     */
    @Override
    public void m_6596_() {
    }
}
