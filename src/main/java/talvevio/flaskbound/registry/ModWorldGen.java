/*
 * Defines resource keys that name a configured feature and a placed feature for each of the four
 * ores. Each pair shares the path of its ore block, for example flaskbound:kyanite_ore, and the
 * two keys stay distinct because they point into different registries, as the field types show.
 * The keys only name entries; a lookup succeeds only if a feature with that id exists in the
 * matching registry.
 */
package talvevio.flaskbound.registry;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;

/**
 * ResourceKeys for Flaskbound world generation features.
 */
public final class ModWorldGen {
    private ModWorldGen() {}

    /**
     * Configured-feature key; the first argument to m_135785_ selects the registry and the
     * ResourceLocation the entry within it.
     */
    public static final ResourceKey<ConfiguredFeature<?, ?>> KYANITE_ORE_KEY =
            ResourceKey.m_135785_(Registries.f_256911_,
                    new ResourceLocation("flaskbound", "kyanite_ore"));
    /**
     * Same path as KYANITE_ORE_KEY but a different registry, so the two keys are not equal and do
     * not clash.
     */
    public static final ResourceKey<PlacedFeature> KYANITE_ORE_PLACED_KEY =
            ResourceKey.m_135785_(Registries.f_256988_,
                    new ResourceLocation("flaskbound", "kyanite_ore"));

    public static final ResourceKey<ConfiguredFeature<?, ?>> DANBURITE_ORE_KEY =
            ResourceKey.m_135785_(Registries.f_256911_,
                    new ResourceLocation("flaskbound", "danburite_ore"));
    public static final ResourceKey<PlacedFeature> DANBURITE_ORE_PLACED_KEY =
            ResourceKey.m_135785_(Registries.f_256988_,
                    new ResourceLocation("flaskbound", "danburite_ore"));

    public static final ResourceKey<ConfiguredFeature<?, ?>> RHODONITE_ORE_KEY =
            ResourceKey.m_135785_(Registries.f_256911_,
                    new ResourceLocation("flaskbound", "rhodonite_ore"));
    public static final ResourceKey<PlacedFeature> RHODONITE_ORE_PLACED_KEY =
            ResourceKey.m_135785_(Registries.f_256988_,
                    new ResourceLocation("flaskbound", "rhodonite_ore"));

    public static final ResourceKey<ConfiguredFeature<?, ?>> DIOPTASE_ORE_KEY =
            ResourceKey.m_135785_(Registries.f_256911_,
                    new ResourceLocation("flaskbound", "dioptase_ore"));
    public static final ResourceKey<PlacedFeature> DIOPTASE_ORE_PLACED_KEY =
            ResourceKey.m_135785_(Registries.f_256988_,
                    new ResourceLocation("flaskbound", "dioptase_ore"));
}
