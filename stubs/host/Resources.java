// Host stand-in: the game's resource packs (host stand-in, see README).
package host;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.FileSystem;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.TreeSet;
import java.util.stream.Stream;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;

/**
 * The packs resources come from: every classpath entry (folders and jars) that has assets/ or
 * data/, then each folder or zip in <game dir>/datapacks (by name), which sit above them.
 */
public final class Resources {
    private static final Map<Path, Path> JAR_ROOTS = new HashMap<>();
    private static volatile List<Path> packs = List.of();
    private static volatile Path gameDir;

    private Resources() {
    }

    /** True when assets/<ns>/<path> or data/<ns>/<path> is in some pack. */
    public static boolean exists(ResourceLocation id) {
        if (packs.isEmpty()) {
            refresh();
        }
        for (Path pack : packs) {
            if (Files.isRegularFile(file(pack, "assets", id)) || Files.isRegularFile(file(pack, "data", id))) {
                return true;
            }
        }
        return false;
    }

    static void setGameDir(Path dir) {
        gameDir = dir;
    }

    /** Finds the packs again (the classpath's, and the game folder's datapacks as they are now). */
    public static synchronized void refresh() {
        List<Path> found = new ArrayList<>();
        for (Path root : classpathRoots()) {
            if (Files.isDirectory(root.resolve("assets")) || Files.isDirectory(root.resolve("data"))) {
                found.add(root);
            }
        }
        if (gameDir != null) {
            Path datapacks = gameDir.resolve("datapacks");
            if (Files.isDirectory(datapacks)) {
                try (Stream<Path> entries = Files.list(datapacks)) {
                    // Datapacks are stacked here by folder name, so a later name lies above an
                    // earlier one; the game instead stacks them in the order of the world's list
                    // of enabled packs.
                    for (Path p : entries.sorted().toList()) {
                        // Any folder or .zip counts as a pack here, with no check for pack.mcmeta,
                        // while the game skips a pack whose metadata is missing.
                        if (Files.isDirectory(p)) {
                            found.add(p);
                        } else if (p.toString().endsWith(".zip")) {
                            found.add(zipRoot(p));
                        }
                    }
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                }
            }
        }
        packs = List.copyOf(found);
    }

    /** The packs of one kind: "data" (server) or "assets" (client). */
    public static ResourceManager manager(String kind) {
        List<Path> snapshot = packs;
        return new ResourceManager() {
            @Override
            public List<ResourceLocation> listResources(String folder, String suffix) {
                Set<ResourceLocation> ids = new TreeSet<>();
                for (Path pack : snapshot) {
                    Path kindDir = pack.resolve(kind);
                    if (!Files.isDirectory(kindDir)) {
                        continue;
                    }
                    try (Stream<Path> namespaces = Files.list(kindDir)) {
                        for (Path nsDir : namespaces.toList()) {
                            String ns = name(nsDir);
                            Path base = nsDir.resolve(folder);
                            if (!Files.isDirectory(base)) {
                                continue;
                            }
                            try (Stream<Path> files = Files.walk(base)) {
                                for (Path f : files.filter(Files::isRegularFile).toList()) {
                                    String rel = nsDir.relativize(f).toString().replace('\\', '/');
                                    ResourceLocation id = ResourceLocation.m_135820_(ns + ":" + rel);
                                    if (rel.endsWith(suffix) && id != null) {
                                        ids.add(id);
                                    }
                                }
                            }
                        }
                    } catch (IOException e) {
                        throw new UncheckedIOException(e);
                    }
                }
                return List.copyOf(ids);
            }

            @Override
            public Optional<byte[]> getResource(ResourceLocation id) {
                List<byte[]> stack = getResourceStack(id);
                return stack.isEmpty() ? Optional.empty() : Optional.of(stack.get(stack.size() - 1));
            }

            @Override
            public List<byte[]> getResourceStack(ResourceLocation id) {
                List<byte[]> out = new ArrayList<>();
                for (Path pack : snapshot) {
                    Path f = file(pack, kind, id);
                    if (Files.isRegularFile(f)) {
                        try {
                            out.add(Files.readAllBytes(f));
                        } catch (IOException e) {
                            throw new UncheckedIOException(e);
                        }
                    }
                }
                return out;
            }
        };
    }

    private static String name(Path p) {
        String n = p.getFileName().toString();
        return n.endsWith("/") ? n.substring(0, n.length() - 1) : n;
    }

    private static Path file(Path pack, String kind, ResourceLocation id) {
        return pack.resolve(kind).resolve(id.getNamespace()).resolve(id.getPath());
    }

    /** The roots of the classpath: folders, and jars opened as file systems. */
    static List<Path> classpathRoots() {
        Set<Path> roots = new LinkedHashSet<>();
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        if (loader == null) {
            loader = Resources.class.getClassLoader();
        }
        try {
            for (String marker : List.of("", "META-INF/MANIFEST.MF", "META-INF/mods.toml")) {
                Enumeration<URL> urls = loader.getResources(marker);
                for (URL url : Collections.list(urls)) {
                    Path root = rootOf(url, marker);
                    if (root != null) {
                        roots.add(root);
                    }
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        for (String entry : System.getProperty("java.class.path", "").split(java.io.File.pathSeparator)) {
            if (entry.isEmpty()) continue;
            Path p = Paths.get(entry).toAbsolutePath().normalize();
            if (Files.isDirectory(p)) {
                roots.add(p);
            } else if (Files.isRegularFile(p) && p.toString().endsWith(".jar")) {
                roots.add(zipRoot(p));
            }
        }
        return List.copyOf(roots);
    }

    /** The classpath root that holds a resource found at url under the given name. */
    static Path rootOf(URL url, String resourceName) {
        try {
            if (url.getProtocol().equals("file")) {
                Path p = Paths.get(url.toURI()).toAbsolutePath().normalize();
                for (String part : resourceName.split("/")) {
                    if (!part.isEmpty()) p = p.getParent();
                }
                return p;
            }
            if (url.getProtocol().equals("jar")) {
                String spec = url.toString();
                int bang = spec.indexOf("!/");
                Path jar = Paths.get(new URI(spec.substring(4, bang))).toAbsolutePath().normalize();
                return zipRoot(jar);
            }
        } catch (URISyntaxException | RuntimeException e) {
            return null;
        }
        return null;
    }

    private static synchronized Path zipRoot(Path zip) {
        return JAR_ROOTS.computeIfAbsent(zip.toAbsolutePath().normalize(), p -> {
            try {
                FileSystem fs = FileSystems.newFileSystem(p, (ClassLoader) null);
                return fs.getPath("/");
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        });
    }
}
