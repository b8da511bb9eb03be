/*
 * Defines the rare-tier flask constants. Each costs 9 to 11 rhodonite and grants exactly one
 * MobEffectInstance at amplifier 0, which is level I. They are created when the class first loads,
 * so the rhodonite lookup runs at that point.
 */
package talvevio.flaskbound.vials.rare;

import talvevio.flaskbound.registry.ModItems;
import talvevio.flaskbound.system.slot.FlaskUnlockEntry;
import talvevio.flaskbound.vials.FlaskDefinition;

import java.util.List;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.item.Rarity;

public final class RareFlasks {
    /**
     * The private constructor prevents instances of this holder of constants.
     */
    private RareFlasks() {}

    /**
     * Luminous has the longest effect in this tier, 240 ticks or 12 seconds. It shares the lowest
     * rhodonite cost of 9 with celestial.
     */
    public static final FlaskDefinition LUMINOUS_FLASK = new FlaskDefinition("luminous_flask", Rarity.RARE, 0.30F, 60, 7, List.of(new FlaskUnlockEntry(ModItems.RHODONITE.get(), 9)), List.of(new MobEffectInstance(MobEffects.f_19611_, 240, 0)));
    
    public static final FlaskDefinition VIGOROUS_FLASK = new FlaskDefinition("vigorous_flask", Rarity.RARE, 0.36F, 80, 5, List.of(new FlaskUnlockEntry(ModItems.RHODONITE.get(), 10)), List.of(new MobEffectInstance(MobEffects.f_19600_, 100, 0)));
    
    public static final FlaskDefinition BULWARK_FLASK = new FlaskDefinition("bulwark_flask", Rarity.RARE, 0.32F, 80, 7, List.of(new FlaskUnlockEntry(ModItems.RHODONITE.get(), 10)), List.of(new MobEffectInstance(MobEffects.f_19606_, 100, 0)));
    
    /**
     * Crimson and verdant give the shortest effects here, 80 ticks or 4 seconds. Crimson reuses
     * f_19600_ from vigorous, but for 80 ticks instead of 100.
     */
    public static final FlaskDefinition CRIMSON_FLASK = new FlaskDefinition("crimson_flask", Rarity.RARE, 0.42F, 100, 4, List.of(new FlaskUnlockEntry(ModItems.RHODONITE.get(), 11)), List.of(new MobEffectInstance(MobEffects.f_19600_, 80, 0)));
    
    public static final FlaskDefinition VERDANT_FLASK = new FlaskDefinition("verdant_flask", Rarity.RARE, 0.28F, 80, 6, List.of(new FlaskUnlockEntry(ModItems.RHODONITE.get(), 10)), List.of(new MobEffectInstance(MobEffects.f_19605_, 80, 0)));
    
    public static final FlaskDefinition AEGIS_FLASK = new FlaskDefinition("aegis_flask", Rarity.RARE, 0.30F, 80, 6, List.of(new FlaskUnlockEntry(ModItems.RHODONITE.get(), 10)), List.of(new MobEffectInstance(MobEffects.f_19617_, 100, 0)));
    
    /**
     * Restoring uses the same effect as verdant, f_19605_, but for 100 ticks instead of 80, and
     * costs 11 rhodonite instead of 10.
     */
    public static final FlaskDefinition RESTORING_FLASK = new FlaskDefinition("restoring_flask", Rarity.RARE, 0.34F, 80, 6, List.of(new FlaskUnlockEntry(ModItems.RHODONITE.get(), 11)), List.of(new MobEffectInstance(MobEffects.f_19605_, 100, 0)));
    
    /**
     * Fortified repeats bulwark's f_19606_ effect for 120 ticks, or 6 seconds, and costs 11
     * rhodonite rather than 10.
     */
    public static final FlaskDefinition FORTIFIED_FLASK = new FlaskDefinition("fortified_flask", Rarity.RARE, 0.33F, 100, 6, List.of(new FlaskUnlockEntry(ModItems.RHODONITE.get(), 11)), List.of(new MobEffectInstance(MobEffects.f_19606_, 120, 0)));
    
    public static final FlaskDefinition CELESTIAL_FLASK = new FlaskDefinition("celestial_flask", Rarity.RARE, 0.31F, 60, 6, List.of(new FlaskUnlockEntry(ModItems.RHODONITE.get(), 9)), List.of(new MobEffectInstance(MobEffects.f_19596_, 100, 0)));
}
