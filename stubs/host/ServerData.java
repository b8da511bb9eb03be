// Host stand-in: a data (and language) reload (host stand-in, see README).
package host;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.minecraft.advancements.Advancement;
import net.minecraft.locale.Language;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.packs.resources.PreparableReloadListener;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.AddReloadListenerEvent;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Reloads what comes from packs: the language (assets/<ns>/lang/en_us.json, every pack merged),
 * item tags, advancements, and the reload listeners mods add through AddReloadListenerEvent.
 */
final class ServerData {
    private static final Logger LOGGER = LoggerFactory.getLogger(ServerData.class);

    private ServerData() {
    }

    static void reload(MinecraftServer server) {
        Resources.refresh();
        ResourceManager assets = Resources.manager("assets");
        ResourceManager data = Resources.manager("data");

        loadLanguage(assets);
        Tags.load(data);
        server.m_129889_().replace(loadAdvancements(data));

        AddReloadListenerEvent event = new AddReloadListenerEvent();
        MinecraftForge.EVENT_BUS.post(event);
        for (PreparableReloadListener listener : event.getListeners()) {
            // Each listener reloads here one after another on the calling thread, after tags and
            // advancements are loaded; in the game, reload listeners prepare in parallel on
            // background executors and apply after a shared barrier.
            listener.reload(data);
        }
    }

    private static void loadLanguage(ResourceManager assets) {
        Map<String, String> entries = new HashMap<>();
        for (ResourceLocation file : assets.listResources("lang", "en_us.json")) {
            if (!file.getPath().equals("lang/en_us.json")) {
                continue;
            }
            for (byte[] bytes : assets.getResourceStack(file)) {
                try {
                    JsonObject json = JsonParser.parseString(new String(bytes, StandardCharsets.UTF_8)).getAsJsonObject();
                    json.entrySet().forEach(e -> entries.put(e.getKey(), e.getValue().getAsString()));
                } catch (RuntimeException e) {
                    LOGGER.error("Failed to load translations from {}", file, e);
                }
            }
        }
        Language.load(entries);
    }

    private static Map<ResourceLocation, Advancement> loadAdvancements(ResourceManager data) {
        String folder = "advancements";
        Map<ResourceLocation, Advancement> out = new HashMap<>();
        for (ResourceLocation file : data.listResources(folder, ".json")) {
            String path = file.getPath();
            ResourceLocation id = new ResourceLocation(file.getNamespace(), path.substring(folder.length() + 1, path.length() - 5));
            Optional<byte[]> bytes = data.getResource(file);
            if (bytes.isEmpty()) continue;
            try {
                JsonObject json = JsonParser.parseString(new String(bytes.get(), StandardCharsets.UTF_8)).getAsJsonObject();
                JsonObject criteriaJson = json.getAsJsonObject("criteria");
                if (criteriaJson == null || criteriaJson.size() == 0) {
                    throw new IllegalStateException("Advancement criteria cannot be empty");
                }
                List<String> criteria = new ArrayList<>(criteriaJson.keySet());
                List<List<String>> requirements = new ArrayList<>();
                // Requirements are taken as written here, unlike the game, which rejects an
                // advancement whose requirements name an unknown criterion or leave a criterion
                // out; parent, display and rewards are not read at all.
                if (json.has("requirements")) {
                    for (JsonElement group : json.getAsJsonArray("requirements")) {
                        List<String> names = new ArrayList<>();
                        for (JsonElement name : (JsonArray) group) {
                            names.add(name.getAsString());
                        }
                        requirements.add(names);
                    }
                } else {
                    criteria.forEach(c -> requirements.add(List.of(c)));
                }
                out.put(id, new Advancement(id, criteria, requirements));
            } catch (RuntimeException e) {
                LOGGER.error("Parsing error loading custom advancement {}: {}", id, e.getMessage());
            }
        }
        LOGGER.info("Loaded {} advancements", out.size());
        return out;
    }
}
