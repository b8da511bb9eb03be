// Stand-in for Minecraft's PlayerAdvancements (host stand-in, see README).
package net.minecraft.server;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.AdvancementProgress;
import net.minecraft.resources.ResourceLocation;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/** One player's advancement progress; it outlives the player entity (death, relog) for the world's lifetime. */
public class PlayerAdvancements {
    private static final Logger LOGGER = LoggerFactory.getLogger(PlayerAdvancements.class);

    private final String playerName;
    private final Map<ResourceLocation, Set<String>> done = new HashMap<>();

    public PlayerAdvancements(String playerName) {
        this.playerName = playerName;
    }

    private Set<String> doneFor(Advancement advancement) {
        return done.computeIfAbsent(advancement.getId(), id -> new LinkedHashSet<>());
    }

    /** getOrStartProgress */
    public AdvancementProgress m_135996_(Advancement advancement) {
        return new AdvancementProgress(advancement, doneFor(advancement));
    }

    /** award: completes a criterion; true when it was not done before. */
    public boolean m_135988_(Advancement advancement, String criterion) {
        if (!advancement.getCriteria().contains(criterion)) {
            return false;
        }
        AdvancementProgress progress = m_135996_(advancement);
        boolean wasDone = progress.m_8193_();
        boolean added = doneFor(advancement).add(criterion);
        if (added && !wasDone && progress.m_8193_()) {
            LOGGER.info("{} has made the advancement {}", playerName, advancement.getId());
        }
        return added;
    }

    /** revoke: un-completes a criterion; true when it was done. */
    public boolean m_135998_(Advancement advancement, String criterion) {
        return doneFor(advancement).remove(criterion);
    }
}
