// Stand-in for Minecraft's ResourceManager (host stand-in, see README).
package net.minecraft.server.packs.resources;

import java.util.List;
import java.util.Optional;

import net.minecraft.resources.ResourceLocation;

/** The loaded packs of one kind (server data or client assets), bottom pack first. */
public interface ResourceManager {
    /** Ids (namespace:folder/.../file) of the files under a folder ending with the suffix, in every namespace. */
    List<ResourceLocation> listResources(String folder, String suffix);

    /** The file from the top pack that has it. */
    Optional<byte[]> getResource(ResourceLocation id);

    /** The file from every pack that has it, bottom pack first. */
    List<byte[]> getResourceStack(ResourceLocation id);
}
