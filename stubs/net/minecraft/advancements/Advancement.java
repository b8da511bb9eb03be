// Stand-in for Minecraft's Advancement (host stand-in, see README).
package net.minecraft.advancements;

import java.util.List;

import net.minecraft.resources.ResourceLocation;

/**
 * An advancement loaded from data: its criteria names and its requirements (each a list of
 * criteria of which one must be done; by default every criterion on its own).
 */
public class Advancement {
    private final ResourceLocation id;
    private final List<String> criteria;
    private final List<List<String>> requirements;

    public Advancement(ResourceLocation id, List<String> criteria, List<List<String>> requirements) {
        this.id = id;
        this.criteria = List.copyOf(criteria);
        this.requirements = requirements.stream().map(List::copyOf).toList();
    }

    public ResourceLocation getId() {
        return id;
    }

    public List<String> getCriteria() {
        return criteria;
    }

    public List<List<String>> getRequirements() {
        return requirements;
    }

    @Override
    public String toString() {
        return "Advancement[" + id + "]";
    }
}
