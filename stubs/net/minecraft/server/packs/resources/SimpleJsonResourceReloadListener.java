// Stand-in for Minecraft's SimpleJsonResourceReloadListener (host stand-in, see README).
package net.minecraft.server.packs.resources;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.profiling.ProfilerFiller;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Reads every data/<namespace>/<directory>/**.json (the top pack's copy of each) into a map keyed
 * namespace:path (path relative to the directory, without .json) and hands it to apply. A file
 * that is not valid JSON is logged and left out.
 */
public abstract class SimpleJsonResourceReloadListener implements PreparableReloadListener {
    private static final Logger LOGGER = LoggerFactory.getLogger(SimpleJsonResourceReloadListener.class);

    private final Gson gson;
    private final String directory;

    public SimpleJsonResourceReloadListener(Gson gson, String directory) {
        this.gson = gson;
        this.directory = directory;
    }

    @Override
    public final void reload(ResourceManager manager) {
        // Prepares and applies at once on the calling thread with profiling off, whereas
        // Minecraft's listener prepares on a background executor, applies on the main thread and
        // passes real profilers to both steps.
        apply(prepare(manager, ProfilerFiller.INACTIVE), manager, ProfilerFiller.INACTIVE);
    }

    protected Map<ResourceLocation, JsonElement> prepare(ResourceManager manager, ProfilerFiller profiler) {
        Map<ResourceLocation, JsonElement> out = new HashMap<>();
        String prefix = directory + "/";
        for (ResourceLocation file : manager.listResources(directory, ".json")) {
            String path = file.getPath();
            ResourceLocation id = new ResourceLocation(file.getNamespace(), path.substring(prefix.length(), path.length() - ".json".length()));
            Optional<byte[]> bytes = manager.getResource(file);
            if (bytes.isEmpty()) {
                continue;
            }
            try {
                JsonElement json = gson.fromJson(new String(bytes.get(), StandardCharsets.UTF_8), JsonElement.class);
                if (json == null) {
                    throw new JsonParseException("empty file");
                }
                if (out.putIfAbsent(id, json) != null) {
                    throw new IllegalStateException("Duplicate data file ignored with ID " + id);
                }
            } catch (RuntimeException e) {
                LOGGER.error("Couldn't parse data file {} from {}: {}", id, file, e.getMessage());
            }
        }
        return out;
    }

    protected abstract void apply(Map<ResourceLocation, JsonElement> objects, ResourceManager manager, ProfilerFiller profiler);
}
