/*
 * Holds one player's flask state (unlocked flask ids in insertion order, the equipped id, a charge
 * count and two tick counters) and saves it to and loads it from a CompoundTag. Every mutator that
 * actually changes a value raises two flags. The first, dirty, is read and cleared by the sync
 * code. The second, nbtDirty, forces serializeNBT to rebuild its cached tag. The nested Provider
 * attaches a single instance to its holder and exposes it through the Forge capability lookup.
 */
package talvevio.flaskbound.system.slot;

import talvevio.flaskbound.vials.FlaskDefinition;
import talvevio.flaskbound.vials.ModFlasks;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Objects;
import java.util.Set;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.common.capabilities.CapabilityToken;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.common.util.INBTSerializable;
import net.minecraftforge.common.util.LazyOptional;

public class FlaskCapability implements INBTSerializable<CompoundTag> {

    /**
     * Provider.getCapability compares the requested capability against this instance by identity.
     */
    public static final Capability<FlaskCapability> CAPABILITY =
            CapabilityManager.get(new CapabilityToken<>() {
            });

    /**
     * These key names define the saved layout; if one is renamed, older saved data falls back to
     * deserializeNBT's default for that value.
     */
    private static final String TAG_EQUIPPED_FLASK_ID = "EquippedFlaskId";
    private static final String TAG_UNLOCKED_FLASKS = "UnlockedFlasks";
    private static final String TAG_CURRENT_CHARGES = "CurrentCharges";
    private static final String TAG_RECHARGE_TICKS = "RechargeTicks";
    private static final String TAG_USE_COOLDOWN_TICKS = "UseCooldownTicks";

    @Nullable
    private String equippedFlaskId;

    /**
     * Insertion-ordered, so saving and listing keep unlock order. The equipped id is kept a member
     * of this set by setEquippedFlaskId, revokeFlask, clearUnlockedFlasks and deserializeNBT.
     */
    private final Set<String> unlockedFlaskIds = new LinkedHashSet<>();
    /**
     * Starts at 3, the same default deserializeNBT uses when the key is absent.
     */
    private int currentCharges = 3;
    private int rechargeTicks;
    private int useCooldownTicks;
    /**
     * dirty marks state not yet sent to the client and is reset by clearDirty; nbtDirty marks
     * cachedTag as stale and is reset only by serializing or loading.
     */
    private boolean dirty;
    private boolean nbtDirty = true;
    private CompoundTag cachedTag;

    @Nullable
    public String getEquippedFlaskId() {
        return this.equippedFlaskId;
    }

    /**
     * Trims the id and unequips when the result is empty or not unlocked, so passing a locked id
     * clears the current flask instead of being ignored. For example, " fire " becomes "fire" and
     * is kept only if "fire" is unlocked. Dirty is raised only on an actual change.
     */
    public void setEquippedFlaskId(@Nullable String id) {
        if (id != null) {
            id = id.trim();
            if (id.isEmpty() || !this.isUnlocked(id)) {
                id = null;
            }
        }

        if (!Objects.equals(this.equippedFlaskId, id)) {
            this.equippedFlaskId = id;
            this.setDirty();
        }
    }

    /**
     * Null when nothing is equipped; otherwise whatever ModFlasks.get returns, so hasEquippedFlask
     * is true only when the id resolves there.
     */
    @Nullable
    public FlaskDefinition getEquippedFlaskDefinition() {
        if (this.equippedFlaskId == null || this.equippedFlaskId.isBlank()) {
            return null;
        }

        return ModFlasks.get(this.equippedFlaskId);
    }

    public boolean hasEquippedFlask() {
        return this.getEquippedFlaskDefinition() != null;
    }

    /**
     * A read-only view of the live set, so it reflects later unlocks and revokes.
     */
    public Set<String> getUnlockedFlaskIds() {
        return Collections.unmodifiableSet(this.unlockedFlaskIds);
    }

    public boolean isUnlocked(String id) {
        return id != null && this.unlockedFlaskIds.contains(id);
    }

    /**
     * Returns false for blank, unknown (per ModFlasks.exists) or already-unlocked ids, and raises
     * dirty only when the set grows.
     */
    public boolean unlockFlask(String id) {
        if (id == null || id.isBlank() || !ModFlasks.exists(id)) {
            return false;
        }

        boolean added = this.unlockedFlaskIds.add(id);
        if (added) {
            this.setDirty();
        }

        return added;
    }

    /**
     * Also unequips when the revoked id is the equipped one, which keeps the equipped id inside
     * the unlocked set.
     */
    public boolean revokeFlask(String id) {
        if (id == null || id.isBlank()) {
            return false;
        }

        boolean removed = this.unlockedFlaskIds.remove(id);
        if (removed) {
            if (Objects.equals(this.equippedFlaskId, id)) {
                this.equippedFlaskId = null;
            }

            this.setDirty();
        }

        return removed;
    }

    public void clearUnlockedFlasks() {
        // Skips marking dirty when there is nothing to clear.
        if (!this.unlockedFlaskIds.isEmpty() || this.equippedFlaskId != null) {
            this.unlockedFlaskIds.clear();
            this.equippedFlaskId = null;
            this.setDirty();
        }
    }

    public int getCurrentCharges() {
        return this.currentCharges;
    }

    /**
     * Stored as given with no range check; FlaskData.setCurrentCharges clamps to 0..max before
     * calling.
     */
    public void setCurrentCharges(int value) {
        if (this.currentCharges != value) {
            this.currentCharges = value;
            this.setDirty();
        }
    }

    public int getRechargeTicks() {
        return this.rechargeTicks;
    }

    public void setRechargeTicks(int value) {
        if (this.rechargeTicks != value) {
            this.rechargeTicks = value;
            this.setDirty();
        }
    }

    public int getUseCooldownTicks() {
        return this.useCooldownTicks;
    }

    public void setUseCooldownTicks(int value) {
        if (this.useCooldownTicks != value) {
            this.useCooldownTicks = value;
            this.setDirty();
        }
    }

    public void setDirty() {
        this.dirty = true;
        this.nbtDirty = true;
    }

    public boolean isDirty() {
        return this.dirty;
    }

    /**
     * Resets only the sync flag, so a pending cache rebuild signalled by nbtDirty is not lost.
     */
    public void clearDirty() {
        this.dirty = false;
    }

    public void onInventoryChanged() {
        this.dirty = true;
        this.nbtDirty = true;
    }

    @Override
    public CompoundTag serializeNBT() {
        // When nothing has changed, the result comes from the cached tag via m_6426_ instead of
        // being rebuilt.
        if (!this.nbtDirty && this.cachedTag != null) {
            return this.cachedTag.m_6426_();
        }

        CompoundTag tag = new CompoundTag();
        // A null equipped id is written as an empty string, which deserializeNBT reads back as no
        // flask.
        tag.m_128359_(TAG_EQUIPPED_FLASK_ID, this.equippedFlaskId == null ? "" : this.equippedFlaskId);
        tag.m_128405_(TAG_CURRENT_CHARGES, this.currentCharges);
        tag.m_128405_(TAG_RECHARGE_TICKS, this.rechargeTicks);
        tag.m_128405_(TAG_USE_COOLDOWN_TICKS, this.useCooldownTicks);

        ListTag list = new ListTag();
        for (String id : this.unlockedFlaskIds) {
            list.add(StringTag.m_129297_(id));
        }

        tag.m_128365_(TAG_UNLOCKED_FLASKS, list);
        this.cachedTag = tag.m_6426_();
        this.nbtDirty = false;

        return tag;
    }

    @Override
    public void deserializeNBT(CompoundTag tag) {
        // The set is cleared first, so loading replaces the unlocks rather than merging them. It
        // is filled before the equipped id is read, because that id is kept only if the set
        // contains it. Blank entries are dropped; unlike unlockFlask, loaded ids are not checked
        // against ModFlasks.
        this.unlockedFlaskIds.clear();

        ListTag list = tag.m_128437_(TAG_UNLOCKED_FLASKS, 8);
        for (int i = 0; i < list.size(); i++) {
            String id = list.m_128778_(i);
            if (!id.isBlank()) {
                this.unlockedFlaskIds.add(id);
            }
        }

        // Missing keys fall back to 3 charges and to zero for both counters.
        this.currentCharges = tag.m_128441_(TAG_CURRENT_CHARGES) ? tag.m_128451_(TAG_CURRENT_CHARGES) : 3;
        this.rechargeTicks = tag.m_128441_(TAG_RECHARGE_TICKS) ? tag.m_128451_(TAG_RECHARGE_TICKS) : 0;
        this.useCooldownTicks = tag.m_128441_(TAG_USE_COOLDOWN_TICKS) ? tag.m_128451_(TAG_USE_COOLDOWN_TICKS) : 0;

        String id = tag.m_128441_(TAG_EQUIPPED_FLASK_ID)
                ? tag.m_128461_(TAG_EQUIPPED_FLASK_ID)
                : "";

        this.equippedFlaskId = !id.isBlank() && this.unlockedFlaskIds.contains(id) ? id : null;
        // The loaded tag becomes the cache and both flags are cleared, so freshly loaded state is
        // neither re-synced nor rebuilt until something changes.
        this.cachedTag = tag.m_6426_();
        this.nbtDirty = false;
        this.dirty = false;
    }

    /**
     * Owns exactly one FlaskCapability. The LazyOptional wraps that same instance, so
     * getCapability and getCapabilityInstance share state, and saving and loading are delegated to
     * it.
     */
    public static class Provider implements ICapabilityProvider, INBTSerializable<CompoundTag> {

        private final FlaskCapability capability = new FlaskCapability();
        private final LazyOptional<FlaskCapability> optional = LazyOptional.of(() -> this.capability);

        @Nonnull
        @Override
        public <T> LazyOptional<T> getCapability(@Nonnull Capability<T> cap, @Nullable Direction side) {
            return cap == FlaskCapability.CAPABILITY
                    ? FlaskCapability.CAPABILITY.orEmpty(cap, this.optional)
                    : LazyOptional.empty();
        }

        @Override
        public CompoundTag serializeNBT() {
            return this.capability.serializeNBT();
        }

        @Override
        public void deserializeNBT(CompoundTag tag) {
            this.capability.deserializeNBT(tag);
        }

        public FlaskCapability getCapabilityInstance() {
            return this.capability;
        }

        /**
         * Makes LazyOptionals already handed out report no value; the instance itself and
         * getCapabilityInstance are unaffected.
         */
        public void invalidate() {
            this.optional.invalidate();
        }
    }
}
