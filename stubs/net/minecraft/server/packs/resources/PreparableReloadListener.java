// Stand-in for Minecraft's PreparableReloadListener (host stand-in, see README).
package net.minecraft.server.packs.resources;

/** Something rebuilt from the packs each time they (re)load. */
public interface PreparableReloadListener {
    /** Reads what it needs from the packs and applies it (the host reloads on the main thread). */
    void reload(ResourceManager manager);
}
