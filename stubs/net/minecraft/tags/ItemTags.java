// Stand-in for Minecraft's ItemTags (host stand-in, see README).
package net.minecraft.tags;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraftforge.registries.ForgeRegistries;

/** Item tag keys. */
public final class ItemTags {
    private ItemTags() {
    }

    /** Forge's create: the key of an item tag. */
    public static TagKey<Item> create(ResourceLocation name) {
        return new TagKey<>(ForgeRegistries.ITEMS.getRegistryKey(), name);
    }
}
