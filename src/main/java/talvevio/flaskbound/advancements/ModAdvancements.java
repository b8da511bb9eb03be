/*
 * Looks up, checks, grants and revokes advancements for a server player by id, and unlocks the
 * chain of apothecary rank advancements. grantApothecaryRank grants ROOT and APPRENTICE_APOTHECARY
 * for every rank, then every rank id up to the given one. It calls grant for each id. grant skips
 * ids that resolve to null and progress that already passes the m_8193_ check, so the event and
 * helper code can call it again for the same rank.
 */
package talvevio.flaskbound.advancements;

import talvevio.flaskbound.Flaskbound;
import talvevio.flaskbound.apothecary.ApothecaryRank;

import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.AdvancementProgress;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.PlayerAdvancements;
import net.minecraft.server.level.ServerPlayer;

public final class ModAdvancements {

    /**
     * Each id is built through Flaskbound.id. The paths match the id strings of the ApothecaryRank
     * constants.
     */
    public static final ResourceLocation ROOT =
            Flaskbound.id("root");

    public static final ResourceLocation APPRENTICE_APOTHECARY =
            Flaskbound.id("apprentice_apothecary");

    public static final ResourceLocation INITIATED_APOTHECARY =
            Flaskbound.id("initiated_apothecary");

    public static final ResourceLocation EXPERT_APOTHECARY =
            Flaskbound.id("expert_apothecary");

    public static final ResourceLocation MASTER_APOTHECARY =
            Flaskbound.id("master_apothecary");

    public static final ResourceLocation SUPREME_APOTHECARY =
            Flaskbound.id("supreme_apothecary");

    private ModAdvancements() {
    }

    // =========================================================
    // Helpers
    // =========================================================

    public static Advancement get(ServerPlayer player, ResourceLocation id) {
        // Resolves the id through the player's f_8924_ field. The result may be null, and has,
        // grant and revoke all check for null before using it.
        return player.f_8924_.m_129889_().m_136041_(id);
    }

    public static boolean has(ServerPlayer player, ResourceLocation id) {
        Advancement advancement = get(player, id);

        // An id with no matching advancement counts as not earned rather than raising an error.
        if (advancement == null) {
            return false;
        }

        return player.m_8960_()
                .m_135996_(advancement)
                .m_8193_();
    }

    public static void grant(ServerPlayer player, ResourceLocation id) {
        Advancement advancement = get(player, id);

        if (advancement == null) {
            return;
        }

        PlayerAdvancements advancements = player.m_8960_();

        AdvancementProgress progress =
                advancements.m_135996_(advancement);

        // Progress that already passes m_8193_ returns early, so no criterion is touched again.
        if (progress.m_8193_()) {
            return;
        }

        // Each criterion name yielded by m_8219_ is passed to m_135988_ one at a time.
        for (String criterion : progress.m_8219_()) {
            advancements.m_135988_(advancement, criterion);
        }
    }

    public static void revoke(ServerPlayer player, ResourceLocation id) {
        Advancement advancement = get(player, id);

        if (advancement == null) {
            return;
        }

        PlayerAdvancements advancements = player.m_8960_();

        AdvancementProgress progress =
                advancements.m_135996_(advancement);

        // Unlike grant, revoke has no early return. It walks every criterion that m_8220_ yields
        // and hands each one to m_135998_.
        for (String criterion : progress.m_8220_()) {
            advancements.m_135998_(advancement, criterion);
        }
    }

    // =========================================================
    // Rank Unlocks
    // =========================================================

    public static void grantApothecaryRank(
            ServerPlayer player,
            ApothecaryRank rank
    ) {

        // These two are granted for every rank, including APPRENTICE, which has no case in the
        // switch below.
        grant(player, ROOT);

        grant(player, APPRENTICE_APOTHECARY);

        // The cases are cumulative. For example, MASTER grants INITIATED, EXPERT and MASTER, so a
        // player who skipped ranks still receives each lower advancement.
        switch (rank) {

            case INITIATED -> {
                grant(player, INITIATED_APOTHECARY);
            }

            case EXPERT -> {
                grant(player, INITIATED_APOTHECARY);
                grant(player, EXPERT_APOTHECARY);
            }

            case MASTER -> {
                grant(player, INITIATED_APOTHECARY);
                grant(player, EXPERT_APOTHECARY);
                grant(player, MASTER_APOTHECARY);
            }

            case SUPREME -> {
                grant(player, INITIATED_APOTHECARY);
                grant(player, EXPERT_APOTHECARY);
                grant(player, MASTER_APOTHECARY);
                grant(player, SUPREME_APOTHECARY);
            }
        }
    }
}
