/*
 * Holds the client's copy of flask definitions keyed by id, filled from a server snapshot and
 * queried by id or rarity. Every method that touches the map is synchronized, and the rarity
 * shortcuts go through getByRarity, so a lookup never sees a rebuild half done. The sync handler
 * clears the cache and then puts each definition, using the overload that builds a FlaskDefinition
 * from raw fields.
 */
package talvevio.flaskbound.client;

import talvevio.flaskbound.registry.ModRarities;
import talvevio.flaskbound.system.slot.FlaskUnlockEntry;
import talvevio.flaskbound.vials.FlaskDefinition;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.item.Rarity;

/**
 * Client-side cache of flask definitions.
 *
 * The client receives a flask-definition snapshot through SyncFlaskPacket and
 * then resolves ids through this local cache.
 */
public final class ClientFlaskRegistry {
    /**
     * Insertion order is kept, so getAll and getByRarity list flasks in the order they were put; a
     * repeated id replaces the value but keeps its first position.
     */
    private static final Map<String, FlaskDefinition> FLASKS = new LinkedHashMap<>();

    private ClientFlaskRegistry() {
    }

    public static synchronized void clear() {
        FLASKS.clear();
    }

    /**
     * A null flask or a flask with a null or blank id is dropped without notice.
     */
    public static synchronized void put(FlaskDefinition flask) {
        if (flask == null || flask.id() == null || flask.id().isBlank()) {
            return;
        }
        FLASKS.put(flask.id(), flask);
    }

    /**
     * Returns null for an unknown or null id.
     */
    public static synchronized FlaskDefinition get(String id) {
        return FLASKS.get(id);
    }

    public static synchronized boolean exists(String id) {
        return id != null && FLASKS.containsKey(id);
    }

    /**
     * Returns a copy, so later puts or a clear do not change a list the caller already holds.
     */
    public static synchronized Collection<FlaskDefinition> getAll() {
        return List.copyOf(FLASKS.values());
    }

    /**
     * Rarities are compared by identity, so only the exact Rarity constants match.
     */
    public static synchronized Collection<FlaskDefinition> getByRarity(Rarity rarity) {
        return FLASKS.values().stream()
                .filter(flask -> flask.rarity() == rarity)
                .toList();
    }

    public static Collection<FlaskDefinition> getCommons() {
        return getByRarity(Rarity.COMMON);
    }

    public static Collection<FlaskDefinition> getUncommons() {
        return getByRarity(Rarity.UNCOMMON);
    }

    public static Collection<FlaskDefinition> getRares() {
        return getByRarity(Rarity.RARE);
    }

    public static Collection<FlaskDefinition> getEpics() {
        return getByRarity(Rarity.EPIC);
    }

    public static Collection<FlaskDefinition> getLegendaries() {
        return getByRarity(ModRarities.LEGENDARY);
    }

    public static Collection<FlaskDefinition> getUniques() {
        return getByRarity(ModRarities.UNIQUE);
    }

    /**
     * Null lists become empty lists, the lists are copied, and a null texture becomes an empty
     * string; a null or blank id or a null rarity stores nothing.
     */
    public static synchronized void put(
            String id,
            Rarity rarity,
            float healPercent,
            int cooldownSeconds,
            int flaskCapacity,
            List<FlaskUnlockEntry> unlockCosts,
            List<MobEffectInstance> extraEffects,
            String texture
    ) {
        if (id == null || id.isBlank() || rarity == null) {
            return;
        }
        FLASKS.put(id, new FlaskDefinition(
                id,
                rarity,
                healPercent,
                cooldownSeconds,
                flaskCapacity,
                unlockCosts == null ? List.of() : List.copyOf(unlockCosts),
                extraEffects == null ? List.of() : List.copyOf(extraEffects),
                texture == null ? "" : texture,
                true
        ));
    }

    /**
     * Matching ignores case, so "rare" gives RARE; null or any unmatched name, such as "mythic",
     * gives COMMON.
     */
    public static Rarity parseRarity(String rarity) {
        if (rarity == null) {
            return Rarity.COMMON;
        }
        if (rarity.equalsIgnoreCase("UNCOMMON")) {
            return Rarity.UNCOMMON;
        }
        if (rarity.equalsIgnoreCase("RARE")) {
            return Rarity.RARE;
        }
        if (rarity.equalsIgnoreCase("EPIC")) {
            return Rarity.EPIC;
        }
        if (rarity.equalsIgnoreCase("LEGENDARY")) {
            return ModRarities.LEGENDARY;
        }
        if (rarity.equalsIgnoreCase("UNIQUE")) {
            return ModRarities.UNIQUE;
        }
        return Rarity.COMMON;
    }
}
