/*
 * Defines the uncommon-tier flask constants, each priced at 16 to 18 danburite and carrying an
 * empty effect list. Every definition is built once when the class first loads, and
 * ModItems.DANBURITE.get() is called for each one at that time.
 */
package talvevio.flaskbound.vials.uncommon;

import talvevio.flaskbound.registry.ModItems;
import talvevio.flaskbound.system.slot.FlaskUnlockEntry;
import talvevio.flaskbound.vials.FlaskDefinition;

import java.util.List;

import net.minecraft.world.item.Rarity;

public final class UncommonFlasks {
    /**
     * The private constructor keeps this holder of constants from being instantiated.
     */
    private UncommonFlasks() {
    }

    public static final FlaskDefinition BRIGHT_FLASK = new FlaskDefinition("bright_flask", Rarity.UNCOMMON, 0.32F, 80, 5, List.of(new FlaskUnlockEntry(ModItems.DANBURITE.get(), 16)), List.of());
    
    /**
     * Swift is the only entry in this tier to pass 40 as its first integer argument. The rest use
     * 60, 80 or 100.
     */
    public static final FlaskDefinition SWIFT_FLASK = new FlaskDefinition("swift_flask", Rarity.UNCOMMON, 0.24F, 40, 6, List.of(new FlaskUnlockEntry(ModItems.DANBURITE.get(), 16)), List.of());
    
    public static final FlaskDefinition STURDY_FLASK = new FlaskDefinition("sturdy_flask", Rarity.UNCOMMON, 0.28F, 80, 8, List.of(new FlaskUnlockEntry(ModItems.DANBURITE.get(), 17)), List.of());
    
    public static final FlaskDefinition SHARP_FLASK = new FlaskDefinition("sharp_flask", Rarity.UNCOMMON, 0.40F, 100, 4, List.of(new FlaskUnlockEntry(ModItems.DANBURITE.get(), 17)), List.of());
    
    public static final FlaskDefinition CLEAR_FLASK = new FlaskDefinition("clear_flask", Rarity.UNCOMMON, 0.30F, 60, 6, List.of(new FlaskUnlockEntry(ModItems.DANBURITE.get(), 16)), List.of());
    
    public static final FlaskDefinition REFINED_FLASK = new FlaskDefinition("refined_flask", Rarity.UNCOMMON, 0.34F, 80, 5, List.of(new FlaskUnlockEntry(ModItems.DANBURITE.get(), 17)), List.of());
    
    public static final FlaskDefinition PURE_FLASK = new FlaskDefinition("pure_flask", Rarity.UNCOMMON, 0.26F, 60, 8, List.of(new FlaskUnlockEntry(ModItems.DANBURITE.get(), 17)), List.of());
    
    /**
     * Dense and preserved carry the highest danburite cost in this tier, 18.
     */
    public static final FlaskDefinition DENSE_FLASK = new FlaskDefinition("dense_flask", Rarity.UNCOMMON, 0.38F, 100, 4, List.of(new FlaskUnlockEntry(ModItems.DANBURITE.get(), 18)), List.of());
    
    /**
     * Preserved passes 10 as its second integer, the largest value in this tier. The others range
     * from 4 to 8.
     */
    public static final FlaskDefinition PRESERVED_FLASK = new FlaskDefinition("preserved_flask", Rarity.UNCOMMON, 0.24F, 60, 10, List.of(new FlaskUnlockEntry(ModItems.DANBURITE.get(), 18)), List.of());
}
