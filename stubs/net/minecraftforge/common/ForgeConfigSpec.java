// Stand-in for Forge's ForgeConfigSpec (host stand-in, see README).
package net.minecraftforge.common;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * A config layout built with a Builder. Its values cannot be read until the config is loaded: the
 * file is read (missing or out-of-range entries fall back to their defaults) and written back in
 * full. set() changes a value and saves the file, as editing the file would.
 */
public class ForgeConfigSpec {
    private static final Logger LOGGER = LoggerFactory.getLogger(ForgeConfigSpec.class);

    private final List<ConfigValue<?>> values;
    private final Map<String, List<String>> sectionComments;
    private volatile boolean loaded;
    private Path file;

    private ForgeConfigSpec(List<ConfigValue<?>> values, Map<String, List<String>> sectionComments) {
        this.values = values;
        this.sectionComments = sectionComments;
    }

    /** Reads the file (when there is one), then writes it back with every value. */
    public synchronized void load(Path path) {
        // Unlike Forge, which loads config files through its own config tracker, the caller here
        // must call load before any get or set, and each load rewrites the whole file.
        Map<String, String> raw = new HashMap<>();
        if (Files.exists(path)) {
            try {
                raw = parse(Files.readAllLines(path, StandardCharsets.UTF_8));
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        for (ConfigValue<?> value : values) {
            value.load(raw.get(value.key()), path);
        }
        this.file = path;
        this.loaded = true;
        save();
    }

    /**
     * Reads only flat key = value lines under [section] headers, with no arrays, escapes or
     * multi-line strings, unlike the TOML parser Forge uses; an unquoted value is cut at its first
     * '#', so speed = 5 # fast under [client] gives client.speed = 5.
     */
    private static Map<String, String> parse(List<String> lines) {
        Map<String, String> out = new HashMap<>();
        String section = "";
        for (String line : lines) {
            String t = line.strip();
            if (t.isEmpty() || t.startsWith("#")) continue;
            if (t.startsWith("[") && t.endsWith("]")) {
                section = t.substring(1, t.length() - 1).strip();
                continue;
            }
            int eq = t.indexOf('=');
            if (eq < 0) continue;
            String key = t.substring(0, eq).strip();
            String val = t.substring(eq + 1).strip();
            int hash = val.indexOf('#');
            if (hash >= 0 && !val.startsWith("\"")) val = val.substring(0, hash).strip();
            if (val.length() >= 2 && val.startsWith("\"") && val.endsWith("\"")) val = val.substring(1, val.length() - 1);
            out.put(section.isEmpty() ? key : section + "." + key, val);
        }
        return out;
    }

    private synchronized void save() {
        if (file == null) {
            return;
        }
        StringBuilder sb = new StringBuilder();
        Map<String, List<ConfigValue<?>>> bySection = new LinkedHashMap<>();
        for (ConfigValue<?> v : values) {
            bySection.computeIfAbsent(String.join(".", v.path.subList(0, v.path.size() - 1)), k -> new ArrayList<>()).add(v);
        }
        bySection.forEach((section, vs) -> {
            sb.append('\n');
            if (!section.isEmpty()) {
                sectionComments.getOrDefault(section, List.of()).forEach(c -> sb.append("#").append(c).append('\n'));
                sb.append('[').append(section).append("]\n");
            }
            for (ConfigValue<?> v : vs) {
                v.comment.forEach(c -> sb.append("\t#").append(c).append('\n'));
                sb.append('\t').append(v.path.get(v.path.size() - 1)).append(" = ").append(v.current).append('\n');
            }
        });
        try {
            Files.createDirectories(file.getParent());
            Files.writeString(file, sb.toString(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** A value of the config. */
    public abstract static class ConfigValue<T> {
        private final List<String> path;
        private final List<String> comment;
        private final T defaultValue;
        private ForgeConfigSpec spec;
        private volatile T current;

        ConfigValue(List<String> path, List<String> comment, T defaultValue) {
            this.path = path;
            this.comment = comment;
            this.defaultValue = defaultValue;
        }

        String key() {
            return String.join(".", path);
        }

        /** Takes the value from the file's text; a missing or invalid one gives the default. */
        void load(String text, Path path) {
            T parsed = text == null ? null : parse(text);
            if (text != null && parsed == null) {
                LOGGER.warn("Config value {} in {} is invalid ({}), using its default", key(), path, text);
            }
            current = parsed == null ? defaultValue : parsed;
        }

        /** The text parsed to a valid value, null when it is not one. */
        abstract T parse(String text);

        public T get() {
            if (spec == null || !spec.loaded) {
                throw new IllegalStateException("Cannot get config value before config is loaded: " + key());
            }
            return current;
        }

        /** Changes the value and saves the config file. */
        public void set(T value) {
            if (spec == null || !spec.loaded) {
                throw new IllegalStateException("Cannot set config value before config is loaded: " + key());
            }
            T valid = parse(String.valueOf(value));
            if (valid == null) {
                throw new IllegalArgumentException("Invalid value " + value + " for " + key());
            }
            current = valid;
            // Writes the file at once, unlike Forge, where set only changes the value in memory
            // and the file is written when save is called.
            spec.save();
        }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(List<String> path, List<String> comment, boolean defaultValue) {
            super(path, comment, defaultValue);
        }

        @Override
        Boolean parse(String text) {
            return text.equalsIgnoreCase("true") ? Boolean.TRUE : text.equalsIgnoreCase("false") ? Boolean.FALSE : null;
        }
    }

    public static class IntValue extends ConfigValue<Integer> {
        private final int min;
        private final int max;

        IntValue(List<String> path, List<String> comment, int defaultValue, int min, int max) {
            super(path, comment, defaultValue);
            this.min = min;
            this.max = max;
        }

        @Override
        Integer parse(String text) {
            try {
                int v = Integer.parseInt(text.strip());
                // An out-of-range number counts as invalid and so falls back to the default,
                // whereas Forge's range correction clamps it to the nearer bound.
                return v < min || v > max ? null : v;
            } catch (NumberFormatException e) {
                return null;
            }
        }
    }

    /** Builds a spec: push/pop sections, comment the next entry, define values. */
    public static class Builder {
        private final List<String> currentPath = new ArrayList<>();
        private final List<ConfigValue<?>> values = new ArrayList<>();
        private final Map<String, List<String>> sectionComments = new HashMap<>();
        private List<String> pendingComment = new ArrayList<>();

        public Builder comment(String... lines) {
            pendingComment.addAll(List.of(lines));
            return this;
        }

        public Builder push(String section) {
            currentPath.add(section);
            if (!pendingComment.isEmpty()) {
                sectionComments.put(String.join(".", currentPath), pendingComment);
                pendingComment = new ArrayList<>();
            }
            return this;
        }

        public Builder pop() {
            if (currentPath.isEmpty()) {
                throw new IllegalArgumentException("Attempted to pop more elements than are on the stack");
            }
            currentPath.remove(currentPath.size() - 1);
            return this;
        }

        private List<String> pathOf(String name) {
            List<String> path = new ArrayList<>(currentPath);
            path.add(name);
            return List.copyOf(path);
        }

        private List<String> takeComment() {
            List<String> c = pendingComment;
            pendingComment = new ArrayList<>();
            return c;
        }

        public BooleanValue define(String name, boolean defaultValue) {
            BooleanValue v = new BooleanValue(pathOf(name), takeComment(), defaultValue);
            values.add(v);
            return v;
        }

        public IntValue defineInRange(String name, int defaultValue, int min, int max) {
            if (defaultValue < min || defaultValue > max) {
                throw new IllegalArgumentException("Default " + defaultValue + " out of range for " + name);
            }
            IntValue v = new IntValue(pathOf(name), takeComment(), defaultValue, min, max);
            values.add(v);
            return v;
        }

        public ForgeConfigSpec build() {
            if (!currentPath.isEmpty()) {
                throw new IllegalArgumentException("Config has unpopped sections: " + currentPath);
            }
            ForgeConfigSpec spec = new ForgeConfigSpec(List.copyOf(values), Map.copyOf(sectionComments));
            for (ConfigValue<?> v : values) {
                v.spec = spec;
            }
            return spec;
        }
    }
}
