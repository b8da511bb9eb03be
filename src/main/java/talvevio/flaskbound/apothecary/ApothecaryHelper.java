/*
 * Player-level entry points for apothecary progress. Reads and xp changes go through the player's
 * capability, with fallback values when it is missing. Flask rarity maps to both an xp reward and
 * a required rank. Rarity is decided by checking the ModFlasks lists in a fixed order, commons
 * first, so the first list that contains a flask decides. grantRetroactiveXpForUnlockedFlasks
 * rebuilds rank and xp from all unlocked flasks, while awardXpForUnlockedFlask adds xp for one
 * unlock only at the matching rank. sync pushes rank and xp to that player's client.
 */
package talvevio.flaskbound.apothecary;

import talvevio.flaskbound.advancements.ModAdvancements;
import talvevio.flaskbound.network.ModNetwork;
import talvevio.flaskbound.network.packet.SyncApothecaryPacket;
import talvevio.flaskbound.system.slot.FlaskData;
import talvevio.flaskbound.vials.FlaskDefinition;
import talvevio.flaskbound.vials.ModFlasks;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.network.PacketDistributor;

public final class ApothecaryHelper {

    private ApothecaryHelper() {
    }

    // =========================================================
    // Access
    // =========================================================

    public static ApothecaryRank getRank(Player player) {
        // A player without the capability reads as a fresh APPRENTICE with 0 xp.
        return player.getCapability(ApothecaryCapability.CAPABILITY)
                .map(IApothecaryData::getRank)
                .orElse(ApothecaryRank.APPRENTICE);
    }

    public static int getXp(Player player) {
        return player.getCapability(ApothecaryCapability.CAPABILITY)
                .map(IApothecaryData::getXp)
                .orElse(0);
    }

    public static int getXpRequired(Player player) {
        return player.getCapability(ApothecaryCapability.CAPABILITY)
                .map(IApothecaryData::getXpRequired)
                .orElse(ApothecaryRank.APPRENTICE.getXpRequired());
    }

    // =========================================================
    // XP
    // =========================================================

    public static boolean addXp(Player player, int amount) {
        // Returns false when the capability is missing, when the amount is not positive, or when
        // no rank-up happened.
        return player.getCapability(ApothecaryCapability.CAPABILITY)
                .map(data -> data.addXp(amount))
                .orElse(false);
    }

    /**
     * XP depende solo de la rareza.
     */
    public static int getXpForFlask(FlaskDefinition flask) {
        // The reward comes from the first list containing the flask: 10, 20, 30 and 40 for common
        // through epic, and 50 for both legendary and unique. Null or unlisted flasks give 0.
        if (flask == null) {
            return 0;
        }

        if (ModFlasks.getCommons().contains(flask)) {
            return 10;
        }

        if (ModFlasks.getUncommons().contains(flask)) {
            return 20;
        }

        if (ModFlasks.getRares().contains(flask)) {
            return 30;
        }

        if (ModFlasks.getEpics().contains(flask)) {
            return 40;
        }

        if (ModFlasks.getLegendaries().contains(flask)) {
            return 50;
        }

        if (ModFlasks.getUniques().contains(flask)) {
            return 50;
        }

        return 0;
    }

    /**
     * Uses the same list order as getXpForFlask. Legendary and unique both need SUPREME, and
     * unlisted flasks need only APPRENTICE.
     */
    public static ApothecaryRank getRequiredRankForFlask(FlaskDefinition flask) {
        if (flask == null) {
            return ApothecaryRank.APPRENTICE;
        }

        if (ModFlasks.getCommons().contains(flask)) {
            return ApothecaryRank.APPRENTICE;
        }

        if (ModFlasks.getUncommons().contains(flask)) {
            return ApothecaryRank.INITIATED;
        }

        if (ModFlasks.getRares().contains(flask)) {
            return ApothecaryRank.EXPERT;
        }

        if (ModFlasks.getEpics().contains(flask)) {
            return ApothecaryRank.MASTER;
        }

        if (ModFlasks.getLegendaries().contains(flask)
                || ModFlasks.getUniques().contains(flask)) {
            return ApothecaryRank.SUPREME;
        }

        return ApothecaryRank.APPRENTICE;
    }

    public static boolean canUnlockFlask(Player player, FlaskDefinition flask) {
        if (player == null || flask == null) {
            return false;
        }

        ApothecaryRank current = getRank(player);
        ApothecaryRank required = getRequiredRankForFlask(flask);

        // Ordinals follow declaration order in ApothecaryRank. For example, EXPERT (2) can unlock
        // an uncommon flask (INITIATED, 1) but not an epic one (MASTER, 3).
        return current.ordinal() >= required.ordinal();
    }

    public static boolean awardXpForUnlockedFlask(Player player, FlaskDefinition flask) {
        if (player == null || flask == null) {
            return false;
        }

        ApothecaryRank currentRank = getRank(player);

        // Each tier needs an exact rank match, so a rare flask unlocked by a MASTER player gives
        // no xp. A flask in none of the lists passes every check and is then stopped by its 0
        // reward.
        if (ModFlasks.getCommons().contains(flask)
                && currentRank != ApothecaryRank.APPRENTICE) {
            return false;
        }

        if (ModFlasks.getUncommons().contains(flask)
                && currentRank != ApothecaryRank.INITIATED) {
            return false;
        }

        if (ModFlasks.getRares().contains(flask)
                && currentRank != ApothecaryRank.EXPERT) {
            return false;
        }

        if (ModFlasks.getEpics().contains(flask)
                && currentRank != ApothecaryRank.MASTER) {
            return false;
        }

        if ((ModFlasks.getLegendaries().contains(flask)
                || ModFlasks.getUniques().contains(flask))
                && currentRank != ApothecaryRank.SUPREME) {
            return false;
        }

        int xp = getXpForFlask(flask);

        // A zero reward returns false without touching the stored data.
        if (xp <= 0) {
            return false;
        }

        return addXp(player, xp);
    }

    public static void grantRetroactiveXpForUnlockedFlasks(ServerPlayer player) {
        if (player == null) {
            return;
        }

        // The total covers every unlocked flask, whatever the player's rank was when each was
        // unlocked.
        int totalExpectedXp = FlaskData.getUnlockedFlasks(player)
                .stream()
                .mapToInt(ApothecaryHelper::getXpForFlask)
                .sum();

        player.getCapability(ApothecaryCapability.CAPABILITY)
                .ifPresent(data -> {
                    int simulatedRemainingXp = totalExpectedXp;
                    ApothecaryRank simulatedRank = ApothecaryRank.APPRENTICE;

                    // Mirrors the addXp loop starting from APPRENTICE with 0 xp. For example, 3
                    // commons and 2 uncommons give 70. If APPRENTICE needs 50, the result is
                    // INITIATED with 20 left.
                    while (!simulatedRank.isMaxRank()
                            && simulatedRemainingXp >= simulatedRank.getXpRequired()) {
                        simulatedRemainingXp -= simulatedRank.getXpRequired();
                        simulatedRank = simulatedRank.next();
                    }

                    // When the simulation matches the stored values, nothing is written, granted
                    // or synced.
                    boolean changed = data.getRank() != simulatedRank
                            || data.getXp() != simulatedRemainingXp;

                    if (!changed) {
                        return;
                    }

                    // Rank is set before xp because setXp clamps to the new rank's requirement and
                    // forces 0 at SUPREME. The stored values are replaced by the simulated ones,
                    // even if they are lower.
                    data.setRank(simulatedRank);
                    data.setXp(simulatedRemainingXp);

                    ModAdvancements.grantApothecaryRank(player, data.getRank());

                    sync(player);
                });
    }

    // =========================================================
    // Sync
    // =========================================================

    public static void sync(ServerPlayer player) {
        if (player == null) {
            return;
        }

        // The packet goes only to this player through PacketDistributor.PLAYER. Nothing is sent
        // when the capability is missing.
        player.getCapability(ApothecaryCapability.CAPABILITY)
                .ifPresent(data ->
                        ModNetwork.CHANNEL.send(
                                PacketDistributor.PLAYER.with(() -> player),
                                new SyncApothecaryPacket(
                                        data.getRank(),
                                        data.getXp()
                                )
                        )
                );
    }
}
