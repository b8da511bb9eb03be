/*
 * Presents one player's equipped vial as a one-slot Container that stores nothing itself. Each
 * call fetches the capability again through FlaskData.getCapability. Each write changes the
 * capability, calls setDirty on it, and then calls m_6596_, which runs the change listener. If the
 * player has no capability, reads give the empty stack and writes do nothing.
 */
package talvevio.flaskbound.menu;

import talvevio.flaskbound.system.slot.FlaskCapability;
import talvevio.flaskbound.system.slot.FlaskData;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class FlaskSlotContainer implements Container {

    private final Player player;
    /**
     * Starts as a no-op and setChangeListener turns null into a no-op, so m_6596_ can run it
     * without a null check.
     */
    private Runnable changeListener = () -> {};

    public FlaskSlotContainer(Player player) {
        this.player = player;
    }

    public void setChangeListener(Runnable changeListener) {
        this.changeListener = changeListener != null ? changeListener : () -> {};
    }

    private FlaskCapability cap() {
        return FlaskData.getCapability(player);
    }

    @Override
    public int m_6643_() {
        return 1;
    }

    @Override
    public boolean m_7983_() {
        FlaskCapability cap = cap();
        // A missing capability counts as empty, which matches m_8020_ returning the empty stack in
        // that case.
        return cap == null || cap.getEquippedVial().m_41619_();
    }

    @Override
    public ItemStack m_8020_(int slot) {
        if (slot != 0) {
            return ItemStack.f_41583_;
        }

        FlaskCapability cap = cap();
        return cap != null ? cap.getEquippedVial() : ItemStack.f_41583_;
    }

    @Override
    public ItemStack m_7407_(int slot, int amount) {
        // Rejects any slot but 0 and any amount of zero or less before touching the capability.
        if (slot != 0 || amount <= 0) {
            return ItemStack.f_41583_;
        }

        FlaskCapability cap = cap();
        if (cap == null) {
            return ItemStack.f_41583_;
        }

        ItemStack existing = cap.getEquippedVial();
        if (existing.m_41619_()) {
            return ItemStack.f_41583_;
        }

        // Returns a copy of the vial with m_41764_(1) applied, and then clears the equipped vial
        // in the capability.
        ItemStack extracted = existing.m_41777_();
        extracted.m_41764_(1);
        cap.clearEquippedVial();
        cap.setDirty();
        m_6596_();
        return extracted;
    }

    @Override
    public ItemStack m_8016_(int slot) {
        if (slot != 0) {
            return ItemStack.f_41583_;
        }

        FlaskCapability cap = cap();
        if (cap == null) {
            return ItemStack.f_41583_;
        }

        ItemStack existing = cap.getEquippedVial();
        if (existing.m_41619_()) {
            return ItemStack.f_41583_;
        }

        cap.clearEquippedVial();
        cap.setDirty();
        m_6596_();
        return existing;
    }

    @Override
    public void m_6836_(int slot, ItemStack stack) {
        if (slot != 0) {
            return;
        }

        FlaskCapability cap = cap();
        if (cap == null) {
            return;
        }

        // Stores the stack as passed, with no emptiness check, and notifies the listener even when
        // nothing differs.
        cap.setEquippedVial(stack);
        cap.setDirty();
        m_6596_();
    }

    @Override
    public void m_6596_() {
        changeListener.run();
    }

    @Override
    public boolean m_6542_(Player player) {
        // Returns true for every player, so this slot is never reported as out of reach.
        return true;
    }

    @Override
    public void m_6211_() {
        FlaskCapability cap = cap();
        if (cap == null) {
            return;
        }

        cap.clearEquippedVial();
        cap.setDirty();
        m_6596_();
    }
}
