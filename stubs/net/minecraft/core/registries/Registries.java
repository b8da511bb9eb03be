// Stand-in for Minecraft's Registries (host stand-in, see README).
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;

/** Keys of the registries the mod names directly. */
public final class Registries {
    /** CREATIVE_MODE_TAB */
    public static final ResourceKey<Registry<CreativeModeTab>> f_279569_ = ResourceKey.createRegistryKey(new ResourceLocation("creative_mode_tab"));
    /** CONFIGURED_FEATURE */
    public static final ResourceKey<Registry<ConfiguredFeature<?, ?>>> f_256911_ = ResourceKey.createRegistryKey(new ResourceLocation("worldgen/configured_feature"));
    /** PLACED_FEATURE */
    public static final ResourceKey<Registry<PlacedFeature>> f_256988_ = ResourceKey.createRegistryKey(new ResourceLocation("worldgen/placed_feature"));

    /**
     * Declares only three registry keys, unlike Minecraft's Registries, which declares one per
     * built-in registry.
     */
    private Registries() {
    }
}
