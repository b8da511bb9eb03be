// Stand-in for Minecraft's AdvancementProgress (host stand-in, see README).
package net.minecraft.advancements;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/** One player's progress on one advancement: which criteria are done. */
public class AdvancementProgress {
    private final Advancement advancement;
    private final Set<String> completed;

    /** completed is the player's live set of done criteria for this advancement. */
    public AdvancementProgress(Advancement advancement, Set<String> completed) {
        this.advancement = advancement;
        this.completed = completed;
    }

    /** isDone: every requirement has a done criterion. */
    public boolean m_8193_() {
        List<List<String>> requirements = advancement.getRequirements();
        if (requirements.isEmpty()) {
            return false;
        }
        for (List<String> group : requirements) {
            if (group.stream().noneMatch(completed::contains)) {
                return false;
            }
        }
        return true;
    }

    /** getRemainingCriteria (a snapshot) */
    public Iterable<String> m_8219_() {
        List<String> out = new ArrayList<>();
        for (String c : advancement.getCriteria()) {
            if (!completed.contains(c)) out.add(c);
        }
        return out;
    }

    /** getCompletedCriteria (a snapshot) */
    public Iterable<String> m_8220_() {
        List<String> out = new ArrayList<>();
        for (String c : advancement.getCriteria()) {
            if (completed.contains(c)) out.add(c);
        }
        return out;
    }
}
