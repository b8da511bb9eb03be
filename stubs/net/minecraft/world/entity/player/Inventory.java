// Stand-in for Minecraft's Inventory (host stand-in, see README).
package net.minecraft.world.entity.player;

import java.util.Arrays;
import java.util.List;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

/** A player's items: slots 0-8 hotbar, 9-35 main, 36-39 armor, 40 offhand. */
public class Inventory implements Container {
    /** items (hotbar and main) */
    public final List<ItemStack> f_35974_ = Arrays.asList(filled(36));
    public final List<ItemStack> armor = Arrays.asList(filled(4));
    /** offhand */
    public final List<ItemStack> f_35976_ = Arrays.asList(filled(1));
    /** player */
    public final Player f_35978_;

    public Inventory(Player player) {
        this.f_35978_ = player;
    }

    private static ItemStack[] filled(int n) {
        ItemStack[] a = new ItemStack[n];
        Arrays.fill(a, ItemStack.f_41583_);
        return a;
    }

    private List<ItemStack> listFor(int slot) {
        if (slot < 36) return f_35974_;
        if (slot < 40) return armor;
        return f_35976_;
    }

    private static int offset(int slot) {
        return slot < 36 ? slot : slot < 40 ? slot - 36 : slot - 40;
    }

    @Override
    public int getContainerSize() {
        return 41;
    }

    @Override
    public ItemStack getItem(int slot) {
        return slot >= 0 && slot < 41 ? listFor(slot).get(offset(slot)) : ItemStack.f_41583_;
    }

    @Override
    public void setItem(int slot, ItemStack stack) {
        listFor(slot).set(offset(slot), stack);
    }

    /**
     * Adds a stack the way picking it up does: first onto stacks of the same item with room, then
     * into the first empty slots. What does not fit stays in the given stack; true when all fit.
     */
    public boolean add(ItemStack stack) {
        for (int pass = 0; pass < 2 && !stack.m_41619_(); pass++) {
            for (int i = 0; i < f_35974_.size() && !stack.m_41619_(); i++) {
                ItemStack here = f_35974_.get(i);
                int max = Math.min(stack.getMaxStackSize(), m_6893_());
                if (pass == 0 && !here.m_41619_() && here.m_41720_() == stack.m_41720_() && here.m_41613_() < max) {
                    int moved = Math.min(max - here.m_41613_(), stack.m_41613_());
                    here.grow(moved);
                    stack.m_41774_(moved);
                } else if (pass == 1 && here.m_41619_()) {
                    int moved = Math.min(max, stack.m_41613_());
                    f_35974_.set(i, new ItemStack(stack.m_41720_(), moved));
                    stack.m_41774_(moved);
                }
            }
        }
        m_6596_();
        return stack.m_41619_();
    }

    /** Makes this inventory hold copies of another's stacks (the client's copy of the server's). */
    public void replaceWith(Inventory other) {
        for (int i = 0; i < getContainerSize(); i++) {
            setItem(i, other.getItem(i).m_41777_());
        }
    }

    /** setChanged: a server player's client is sent the new contents. */
    @Override
    public void m_6596_() {
        if (f_35978_ instanceof ServerPlayer serverPlayer) {
            serverPlayer.syncInventoryToClient();
        }
    }
}
