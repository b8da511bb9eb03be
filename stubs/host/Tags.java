// Host stand-in: the item tags loaded from data (host stand-in, see README).
package host;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraftforge.registries.ForgeRegistries;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Item tags from data/<ns>/tags/items/**.json: every pack's file is merged (replace: true drops
 * what the packs below gave). Entries are item ids, #tag references, or {"id", "required"}; a tag
 * with a missing required entry is not loaded, as in the game.
 */
public final class Tags {
    private static final Logger LOGGER = LoggerFactory.getLogger(Tags.class);
    private static volatile Map<ResourceLocation, Set<Item>> itemTags = Map.of();

    private Tags() {
    }

    public static boolean contains(TagKey<Item> tag, Item item) {
        return itemTags.getOrDefault(tag.location(), Set.of()).contains(item);
    }

    private record Entry(String id, boolean tag, boolean required) {
    }

    static void load(ResourceManager data) {
        String folder = "tags/items";
        Map<ResourceLocation, List<Entry>> raw = new HashMap<>();
        for (ResourceLocation file : data.listResources(folder, ".json")) {
            String path = file.getPath();
            ResourceLocation tagId = new ResourceLocation(file.getNamespace(), path.substring(folder.length() + 1, path.length() - 5));
            List<Entry> entries = new ArrayList<>();
            // One unreadable file in any pack drops the whole tag here, since the try covers the
            // full stack; the game reads each pack's file on its own, logs the bad one and keeps
            // the entries from the rest.
            try {
                for (byte[] bytes : data.getResourceStack(file)) {
                    JsonObject json = JsonParser.parseString(new String(bytes, StandardCharsets.UTF_8)).getAsJsonObject();
                    if (json.has("replace") && json.get("replace").getAsBoolean()) {
                        entries.clear();
                    }
                    JsonArray values = json.getAsJsonArray("values");
                    for (JsonElement v : values) {
                        String id = v.isJsonObject() ? v.getAsJsonObject().get("id").getAsString() : v.getAsString();
                        boolean required = !v.isJsonObject() || !v.getAsJsonObject().has("required") || v.getAsJsonObject().get("required").getAsBoolean();
                        boolean isTag = id.startsWith("#");
                        entries.add(new Entry(isTag ? id.substring(1) : id, isTag, required));
                    }
                }
                raw.put(tagId, entries);
            } catch (RuntimeException e) {
                LOGGER.error("Couldn't read tag list {} from {}", tagId, file, e);
            }
        }
        Map<ResourceLocation, Set<Item>> resolved = new HashMap<>();
        for (ResourceLocation id : raw.keySet()) {
            Set<Item> items = resolve(id, raw, new HashSet<>());
            if (items != null) {
                resolved.put(id, Set.copyOf(items));
            }
        }
        itemTags = Map.copyOf(resolved);
        LOGGER.info("Loaded {} item tags", resolved.size());
    }

    private static Set<Item> resolve(ResourceLocation id, Map<ResourceLocation, List<Entry>> raw, Set<ResourceLocation> visiting) {
        if (!visiting.add(id)) {
            LOGGER.error("Tag {} refers to itself", id);
            return null;
        }
        Set<Item> out = new LinkedHashSet<>();
        List<String> missing = new ArrayList<>();
        for (Entry e : raw.getOrDefault(id, List.of())) {
            ResourceLocation ref = ResourceLocation.m_135820_(e.id());
            Set<Item> part = null;
            if (ref != null && e.tag() && raw.containsKey(ref)) {
                part = resolve(ref, raw, visiting);
            } else if (ref != null && !e.tag() && ForgeRegistries.ITEMS.containsKey(ref)) {
                part = Set.of(ForgeRegistries.ITEMS.getValue(ref));
            }
            if (part != null) {
                out.addAll(part);
            } else if (e.required()) {
                missing.add((e.tag() ? "#" : "") + e.id());
            }
        }
        visiting.remove(id);
        if (!missing.isEmpty()) {
            LOGGER.error("Couldn't load tag {} as it is missing following references: {}", id, String.join(", ", missing));
            return null;
        }
        return out;
    }
}
