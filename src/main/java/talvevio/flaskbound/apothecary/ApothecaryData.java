/*
 * Holds one player's apothecary rank and the xp gathered toward the next rank, and saves both as a
 * compound tag with Rank (the enum name) and Xp. setXp, addXp and deserializeNBT keep xp between 0
 * and the current rank's requirement. copyFrom takes the other instance's values as they are. Once
 * the rank is the maximum, xp is held at 0.
 */
package talvevio.flaskbound.apothecary;

import net.minecraft.nbt.CompoundTag;

public class ApothecaryData implements IApothecaryData {

    private ApothecaryRank rank = ApothecaryRank.APPRENTICE;

    private int xp = 0;

    public ApothecaryData() {
    }

    @Override
    public ApothecaryRank getRank() {
        return rank;
    }

    @Override
    public void setRank(ApothecaryRank rank) {
        this.rank = rank == null ? ApothecaryRank.APPRENTICE : rank;

        // Reaching the maximum rank discards any leftover xp.
        if (this.rank.isMaxRank()) {
            this.xp = 0;
        }
    }

    @Override
    public int getXp() {
        return xp;
    }

    @Override
    public void setXp(int xp) {
        if (rank.isMaxRank()) {
            this.xp = 0;
            return;
        }

        // This clamps without ranking up. With a requirement of 100, setXp(-5) stores 0 and
        // setXp(150) stores 100.
        this.xp = Math.max(0, xp);

        int max = getXpRequired();

        if (this.xp > max) {
            this.xp = max;
        }
    }

    @Override
    public int getXpRequired() {
        return rank.getXpRequired();
    }

    @Override
    public boolean addXp(int amount) {
        if (amount <= 0 || rank.isMaxRank()) {
            return false;
        }

        boolean rankedUp = false;

        xp += amount;

        // Surplus carries over and can skip ranks. For example, if APPRENTICE needs 100 and
        // INITIATED needs 200, xp 90 plus 250 gives 340. That leaves 240 at INITIATED, then 40 at
        // EXPERT, and the method returns true. A requirement of 0 makes the loop pass straight
        // through that rank.
        while (!rank.isMaxRank() && xp >= getXpRequired()) {
            xp -= getXpRequired();
            rank = rank.next();
            rankedUp = true;
        }

        // Xp left after reaching the last rank is dropped.
        if (rank.isMaxRank()) {
            xp = 0;
        }

        return rankedUp;
    }

    @Override
    public void copyFrom(IApothecaryData other) {
        this.rank = other.getRank();
        this.xp = other.getXp();
    }

    @Override
    public CompoundTag serializeNBT() {
        CompoundTag tag = new CompoundTag();

        tag.m_128359_("Rank", rank.name());
        tag.m_128405_("Xp", xp);

        return tag;
    }

    @Override
    public void deserializeNBT(CompoundTag tag) {
        if (tag.m_128441_("Rank")) {
            try {
                // valueOf throws IllegalArgumentException for names that are not constants, so an
                // unknown stored rank falls back to APPRENTICE.
                rank = ApothecaryRank.valueOf(tag.m_128461_("Rank"));
            } catch (IllegalArgumentException ignored) {
                rank = ApothecaryRank.APPRENTICE;
            }
        } else {
            rank = ApothecaryRank.APPRENTICE;
        }

        // Xp is clamped only after the rank is resolved, because the upper limit depends on that
        // rank.
        xp = Math.max(0, tag.m_128451_("Xp"));

        if (rank.isMaxRank()) {
            xp = 0;
        } else if (xp > getXpRequired()) {
            xp = getXpRequired();
        }
    }
}
