/*
 * Exposes a player's apothecary rank and XP through Forge's capability system and saves them to
 * NBT. Each Provider owns one ApothecaryData and hands it out through a LazyOptional when asked
 * for CAPABILITY. NBT saving and loading go straight to that same data object.
 */
package talvevio.flaskbound.apothecary;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.common.capabilities.CapabilityToken;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.common.util.INBTSerializable;
import net.minecraftforge.common.util.LazyOptional;

/**
 * The player's apothecary rank and XP as a capability. ApothecaryEvents attaches a Provider to
 * every player.
 */
public final class ApothecaryCapability {

    /**
     * The anonymous token's type argument fixes the capability's type as IApothecaryData, and
     * CapabilityManager.get resolves the shared Capability instance from it.
     */
    public static final Capability<IApothecaryData> CAPABILITY =
            CapabilityManager.get(new CapabilityToken<>() {
            });

    private ApothecaryCapability() {
    }

    public static class Provider implements ICapabilityProvider, INBTSerializable<CompoundTag> {

        private final ApothecaryData data = new ApothecaryData();
        /**
         * The optional wraps this provider's own data object, so whoever resolves it reads and
         * changes the same instance that serializeNBT saves and deserializeNBT fills.
         */
        private final LazyOptional<IApothecaryData> optional = LazyOptional.of(() -> this.data);

        @Nonnull
        @Override
        public <T> LazyOptional<T> getCapability(@Nonnull Capability<T> cap, @Nullable Direction side) {
            // Any other capability gets an empty optional, and the side is ignored, so the data is
            // offered on every side.
            return cap == ApothecaryCapability.CAPABILITY
                    ? ApothecaryCapability.CAPABILITY.orEmpty(cap, this.optional)
                    : LazyOptional.empty();
        }

        @Override
        public CompoundTag serializeNBT() {
            return this.data.serializeNBT();
        }

        @Override
        public void deserializeNBT(CompoundTag tag) {
            this.data.deserializeNBT(tag);
        }
    }
}
