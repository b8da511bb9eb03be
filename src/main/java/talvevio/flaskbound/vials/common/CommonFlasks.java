/*
 * Holds the common-tier flask definitions as constants, each built once when the class is first
 * loaded. Every entry passes Rarity.COMMON and an empty effect list. All but two also list a
 * kyanite unlock cost.
 */
package talvevio.flaskbound.vials.common;

import talvevio.flaskbound.registry.ModItems;
import talvevio.flaskbound.system.slot.FlaskUnlockEntry;
import talvevio.flaskbound.vials.FlaskDefinition;

import java.util.List;

import net.minecraft.world.item.Rarity;

public final class CommonFlasks {
    /**
     * The private constructor keeps this holder of constants from being instantiated.
     */
    private CommonFlasks() {
    }

    /**
     * The bitter and cracked flasks pass an empty unlock list, so unlike the rest of this tier
     * they name no kyanite cost.
     */
    public static final FlaskDefinition BITTER_FLASK = new FlaskDefinition("bitter_flask", Rarity.COMMON, 0.28F, 80, 3, List.of(), List.of());
    
    public static final FlaskDefinition CRACKED_FLASK = new FlaskDefinition("cracked_flask", Rarity.COMMON, 0.34F, 100, 2, List.of(), List.of());
    
    /**
     * ModItems.KYANITE.get() runs during static initialization, so the item must already be
     * available when any field of this class is first read. The kyanite counts in this tier run
     * from 12 to 16.
     */
    public static final FlaskDefinition DILUTED_FLASK = new FlaskDefinition("diluted_flask", Rarity.COMMON, 0.18F, 60, 8, List.of(new FlaskUnlockEntry(ModItems.KYANITE.get(), 16)), List.of());
    
    public static final FlaskDefinition FADED_FLASK = new FlaskDefinition("faded_flask", Rarity.COMMON, 0.16F, 60, 10, List.of(new FlaskUnlockEntry(ModItems.KYANITE.get(), 15)), List.of());
    
    public static final FlaskDefinition HEAVY_FLASK = new FlaskDefinition("heavy_flask", Rarity.COMMON, 0.45F, 120, 2, List.of(new FlaskUnlockEntry(ModItems.KYANITE.get(), 13)), List.of());
    
    public static final FlaskDefinition LIGHT_FLASK = new FlaskDefinition("light_flask", Rarity.COMMON, 0.22F, 60, 6, List.of(new FlaskUnlockEntry(ModItems.KYANITE.get(), 13)), List.of());
    
    public static final FlaskDefinition MURKY_FLASK = new FlaskDefinition("murky_flask", Rarity.COMMON, 0.26F, 80, 5, List.of(new FlaskUnlockEntry(ModItems.KYANITE.get(), 13)), List.of());
    
    public static final FlaskDefinition THIN_FLASK = new FlaskDefinition("thin_flask", Rarity.COMMON, 0.30F, 80, 4, List.of(new FlaskUnlockEntry(ModItems.KYANITE.get(), 12)), List.of());
    
    public static final FlaskDefinition WORN_FLASK = new FlaskDefinition("worn_flask", Rarity.COMMON, 0.14F, 60, 12, List.of(new FlaskUnlockEntry(ModItems.KYANITE.get(), 16)), List.of());
}
