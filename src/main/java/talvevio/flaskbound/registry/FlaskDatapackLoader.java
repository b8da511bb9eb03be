/*
 * Loads flask definitions from data-pack JSON, with one loader instance per rarity folder. On each
 * resource reload an instance decodes every file in its folder with FlaskDefinition.CODEC, drops
 * disabled flasks, replaces the rarity with its own, and swaps the result into a static map that
 * all instances share. getLoadedFlasks merges every rarity's map into one immutable map keyed by
 * flask id, so callers see whatever reloads have finished so far.
 */
package talvevio.flaskbound.registry;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.JsonOps;

import talvevio.flaskbound.vials.FlaskDefinition;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.server.packs.resources.SimpleJsonResourceReloadListener;
import net.minecraft.util.profiling.ProfilerFiller;
import net.minecraft.world.item.Rarity;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FlaskDatapackLoader extends SimpleJsonResourceReloadListener {
    private static final Logger LOGGER = LoggerFactory.getLogger(FlaskDatapackLoader.class);
    private static final Gson GSON = new Gson();
    /**
     * Shared by every loader instance and keyed by rarity, so each instance only replaces its own
     * entry; both apply and getLoadedFlasks synchronize on this map.
     */
    private static final Map<Rarity, Map<String, FlaskDefinition>> FLASKS_BY_RARITY = new HashMap<>();
    /**
     * Every flask this instance loads gets this rarity, whatever its JSON says; it also picks the
     * folder that is scanned.
     */
    private final Rarity forcedRarity;

    public FlaskDatapackLoader(Rarity forcedRarity) {
        super(GSON, getFolderForRarity(forcedRarity));
        this.forcedRarity = forcedRarity;
    }

    /**
     * Any rarity not matched here, COMMON included, falls back to "flask/common"; for example
     * Rarity.RARE reads JSON under data/<namespace>/flask/rare/, and two loaders with unmatched
     * rarities would both read the common folder.
     */
    private static String getFolderForRarity(Rarity rarity) {
        if (rarity == Rarity.UNCOMMON) return "flask/uncommon";
        if (rarity == Rarity.RARE) return "flask/rare";
        if (rarity == Rarity.EPIC) return "flask/epic";
        if (rarity == ModRarities.LEGENDARY) return "flask/legendary";
        if (rarity == ModRarities.UNIQUE) return "flask/unique";
        return "flask/common";
    }

    @Override
    protected void apply(Map<ResourceLocation, JsonElement> objects, ResourceManager manager, ProfilerFiller profiler) {
        LOGGER.info("=== FlaskDatapackLoader.apply({}) ===", forcedRarity);
        LOGGER.info("Folder loader received {} JSON objects", objects.size());

        Map<String, FlaskDefinition> current = new HashMap<>();

        for (Map.Entry<ResourceLocation, JsonElement> entry : objects.entrySet()) {
            ResourceLocation resourceId = entry.getKey();
            LOGGER.info("Reading flask JSON: {}", resourceId);

            try {
                // Decoding failures do not throw here; they come back in the DataResult and are
                // logged below, while the catch handles anything that does throw, so one bad file
                // never stops the rest of the folder.
                DataResult<FlaskDefinition> result = FlaskDefinition.CODEC.parse(JsonOps.INSTANCE, entry.getValue());

                result.result().ifPresent(flask -> {
                    if (!flask.enabled()) {
                        LOGGER.debug("Skipping disabled flask: {}", flask.id());
                        return;
                    }

                    // force the rarity from the folder
                    FlaskDefinition withRarity = new FlaskDefinition(
                            flask.id(),
                            forcedRarity,
                            flask.healPercent(),
                            flask.cooldownSeconds(),
                            flask.flaskCapacity(),
                            flask.unlockCosts(),
                            flask.extraEffects(),
                            flask.texture(),
                            true
                    );

                    // Keyed by the id inside the JSON, not the file name, so two files with the
                    // same id overwrite each other and the entry read last wins.
                    current.put(flask.id(), withRarity);
                    LOGGER.info("Loaded flask: {} ({})", flask.id(), forcedRarity);
                });

                result.error().ifPresent(error -> {
                    LOGGER.error("Error parsing flask {}: {}", resourceId, error.message());
                });
            } catch (Exception e) {
                LOGGER.error("Unexpected error parsing flask {}", resourceId, e);
            }
        }

        // The finished map is swapped in whole under the lock, so readers never see a rarity half
        // filled; an empty folder replaces the previous entry with an empty map.
        synchronized (FLASKS_BY_RARITY) {
            FLASKS_BY_RARITY.put(forcedRarity, current);
        }

        LOGGER.info("Total flasks loaded for {}: {}", forcedRarity, current.size());
    }

    /**
     * Merges every rarity's map into one; if the same id was loaded under two rarities, whichever
     * map HashMap iteration reaches last wins. Before any apply has run, the result is empty.
     */
    public static Map<String, FlaskDefinition> getLoadedFlasks() {
        Map<String, FlaskDefinition> result = new HashMap<>();
        synchronized (FLASKS_BY_RARITY) {
            for (Map<String, FlaskDefinition> map : FLASKS_BY_RARITY.values()) {
                result.putAll(map);
            }
        }
        // The immutable copy keeps callers from changing the shared state.
        return Map.copyOf(result);
    }
}
