// Stand-in for Minecraft's ServerAdvancementManager (host stand-in, see README).
package net.minecraft.server;

import java.util.Map;

import net.minecraft.advancements.Advancement;
import net.minecraft.resources.ResourceLocation;

/** The advancements loaded from data/<ns>/advancements/**.json. */
public class ServerAdvancementManager {
    private volatile Map<ResourceLocation, Advancement> advancements = Map.of();

    /** getAdvancement: null for an unknown id. */
    public Advancement m_136041_(ResourceLocation id) {
        return advancements.get(id);
    }

    /** Replaces the loaded advancements (on reload). */
    public void replace(Map<ResourceLocation, Advancement> loaded) {
        advancements = Map.copyOf(loaded);
    }
}
