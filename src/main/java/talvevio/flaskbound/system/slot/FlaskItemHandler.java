/*
 * Exposes the FlaskInventory of a FlaskCapability as a Forge IItemHandlerModifiable with one
 * usable slot, which accepts only stacks passing isItemValid against ModTags.Items.VIALS.
 * insertItem, extractItem and setStackInSlot each ignore any slot but FLASK_SLOT and check the
 * stored stack first. When they do write the inventory, they then call
 * capability.onInventoryChanged through markChanged. Simulated calls return the same result but
 * neither write nor notify.
 */
package talvevio.flaskbound.system.slot;

import talvevio.flaskbound.registry.ModTags;

import net.minecraft.world.item.ItemStack;
import net.minecraftforge.items.IItemHandlerModifiable;

public class FlaskItemHandler implements IItemHandlerModifiable {
    private final FlaskCapability capability;
    private final FlaskInventory inventory;

    public FlaskItemHandler(FlaskCapability capability) {
        this.capability = capability;
        // Taken once here; every read and write below goes to this object rather than calling
        // getInventory again.
        this.inventory = capability.getInventory();
    }

    private void markChanged() {
        capability.onInventoryChanged();
    }

    @Override
    public int getSlots() {
        return FlaskInventory.TOTAL_SLOTS;
    }

    @Override
    public ItemStack getStackInSlot(int slot) {
        if (slot != FlaskInventory.FLASK_SLOT) {
            return ItemStack.f_41583_;
        }

        return inventory.m_8020_(slot);
    }

    @Override
    public ItemStack insertItem(int slot, ItemStack stack, boolean simulate) {
        if (slot != FlaskInventory.FLASK_SLOT) {
            // Other indexes take nothing, so the whole stack comes back as remainder.
            return stack;
        }

        if (stack.m_41619_()) {
            return ItemStack.f_41583_;
        }

        if (!isItemValid(slot, stack)) {
            return stack;
        }

        ItemStack existing = inventory.m_8020_(slot);
        // An occupied slot accepts nothing, so items are never merged into it.
        if (!existing.m_41619_()) {
            return stack;
        }

        // The slot gets one stack and the caller another as remainder, both built from m_41777_ on
        // the input, with m_41764_(1) and m_41774_(1) applied respectively.
        ItemStack toInsert = stack.m_41777_();
        toInsert.m_41764_(1);

        // Simulation still returns that remainder, so callers can preview the result without
        // writing the slot or notifying the capability.
        if (!simulate) {
            inventory.m_6836_(slot, toInsert);
            markChanged();
        }

        ItemStack remainder = stack.m_41777_();
        remainder.m_41774_(1);
        return remainder;
    }

    @Override
    public ItemStack extractItem(int slot, int amount, boolean simulate) {
        if (slot != FlaskInventory.FLASK_SLOT) {
            return ItemStack.f_41583_;
        }

        // Every positive amount is handled alike, since the slot limit is 1.
        if (amount <= 0) {
            return ItemStack.f_41583_;
        }

        ItemStack existing = inventory.m_8020_(slot);
        if (existing.m_41619_()) {
            return ItemStack.f_41583_;
        }

        ItemStack extracted = existing.m_41777_();
        extracted.m_41764_(1);

        if (!simulate) {
            // A real extraction empties the slot by storing f_41583_ before notifying.
            inventory.m_6836_(slot, ItemStack.f_41583_);
            markChanged();
        }

        return extracted;
    }

    @Override
    public int getSlotLimit(int slot) {
        return slot == FlaskInventory.FLASK_SLOT ? 1 : 0;
    }

    @Override
    public boolean isItemValid(int slot, ItemStack stack) {
        return slot == FlaskInventory.FLASK_SLOT && stack.m_204117_(ModTags.Items.VIALS);
    }

    @Override
    public void setStackInSlot(int slot, ItemStack stack) {
        if (slot != FlaskInventory.FLASK_SLOT) {
            return;
        }

        ItemStack current = inventory.m_8020_(slot);
        ItemStack newStack = ItemStack.f_41583_;
        // A stack where m_41619_ holds clears the slot with no tag check; any other stack must
        // pass isItemValid, or the call returns without change.
        if (!stack.m_41619_()) {
            if (!isItemValid(slot, stack)) {
                return;
            }
            newStack = stack.m_41777_();
            newStack.m_41764_(1);
        }

        // markChanged runs only when m_41728_ on the current and new stacks is false, so setting
        // an identical stack does not notify.
        if (!ItemStack.m_41728_(current, newStack)) {
            inventory.m_6836_(slot, newStack);
            markChanged();
        }
    }
}
