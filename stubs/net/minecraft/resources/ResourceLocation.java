// Stand-in for Minecraft's ResourceLocation (host stand-in, see README).
package net.minecraft.resources;

import java.util.Objects;

/** A namespaced id such as flaskbound:kyanite; the namespace defaults to minecraft. */
public final class ResourceLocation implements Comparable<ResourceLocation> {
    private final String namespace;
    private final String path;

    public ResourceLocation(String namespace, String path) {
        if (!validNamespace(namespace) || !validPath(path)) {
            // Minecraft throws its ResourceLocationException for a bad character. This stub throws
            // IllegalArgumentException instead, so code catching the former will not see it.
            throw new IllegalArgumentException("Non [a-z0-9_.-] character in resource location: " + namespace + ":" + path);
        }
        this.namespace = namespace;
        this.path = path;
    }

    public ResourceLocation(String id) {
        this(namespaceOf(id), pathOf(id));
    }

    private static String namespaceOf(String id) {
        int colon = id.indexOf(':');
        return colon >= 0 && colon > 0 ? id.substring(0, colon) : "minecraft";
    }

    private static String pathOf(String id) {
        int colon = id.indexOf(':');
        return colon >= 0 ? id.substring(colon + 1) : id;
    }

    /** tryParse: null when the text is not a valid id. */
    public static ResourceLocation m_135820_(String id) {
        if (id == null) {
            return null;
        }
        String ns = namespaceOf(id);
        String path = pathOf(id);
        return validNamespace(ns) && validPath(path) ? new ResourceLocation(ns, path) : null;
    }

    private static boolean validNamespace(String ns) {
        if (ns == null || ns.isEmpty()) return false;
        for (char c : ns.toCharArray()) {
            if (!(c >= 'a' && c <= 'z' || c >= '0' && c <= '9' || c == '_' || c == '.' || c == '-')) return false;
        }
        return true;
    }

    private static boolean validPath(String path) {
        if (path == null || path.isEmpty()) return false;
        for (char c : path.toCharArray()) {
            if (!(c >= 'a' && c <= 'z' || c >= '0' && c <= '9' || c == '_' || c == '.' || c == '-' || c == '/')) return false;
        }
        return true;
    }

    public String getNamespace() {
        return namespace;
    }

    public String getPath() {
        return path;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ResourceLocation other && namespace.equals(other.namespace) && path.equals(other.path);
    }

    @Override
    public int hashCode() {
        return Objects.hash(namespace, path);
    }

    @Override
    public int compareTo(ResourceLocation o) {
        int c = path.compareTo(o.path);
        return c != 0 ? c : namespace.compareTo(o.namespace);
    }

    @Override
    public String toString() {
        return namespace + ":" + path;
    }
}
