/*
 * Contract for a player's apothecary rank and xp, implemented by ApothecaryData, with NBT save and
 * load and copying from another instance.
 */
package talvevio.flaskbound.apothecary;

import net.minecraft.nbt.CompoundTag;

public interface IApothecaryData {

    ApothecaryRank getRank();

    void setRank(ApothecaryRank rank);

    int getXp();

    void setXp(int xp);

    int getXpRequired();

    boolean addXp(int amount);

    void copyFrom(IApothecaryData other);

    CompoundTag serializeNBT();

    void deserializeNBT(CompoundTag nbt);
}
