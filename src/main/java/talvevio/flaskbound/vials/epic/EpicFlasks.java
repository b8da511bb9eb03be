/*
 * Defines the epic-tier flask constants. Each pairs a dioptase unlock cost of 11 to 14 with one or
 * two MobEffectInstance entries, held in immutable lists. All of them are built once during class
 * initialization, so the dioptase lookup must succeed at that moment.
 */
package talvevio.flaskbound.vials.epic;

import talvevio.flaskbound.registry.ModItems;
import talvevio.flaskbound.system.slot.FlaskUnlockEntry;
import talvevio.flaskbound.vials.FlaskDefinition;

import java.util.List;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.item.Rarity;

public final class EpicFlasks {
    /**
     * The private constructor prevents instances of this holder.
     */
    private EpicFlasks() {}

    /**
     * A MobEffectInstance takes an effect, a duration in ticks and an amplifier. Here 160 ticks is
     * 8 seconds at 20 ticks per second, and amplifier 1 gives level II. Dawn is the only epic
     * entry with a single effect.
     */
    public static final FlaskDefinition DAWN_FLASK = new FlaskDefinition("dawn_flask", Rarity.EPIC, 0.38F, 80, 7, List.of(new FlaskUnlockEntry(ModItems.DIOPTASE.get(), 12)), List.of(new MobEffectInstance(MobEffects.f_19605_, 160, 1)));
    
    /**
     * Swiftsong mixes amplifiers in one list: f_19596_ at 1 (level II) and f_19598_ at 0 (level
     * I), both for 160 ticks.
     */
    public static final FlaskDefinition SWIFTSONG_FLASK = new FlaskDefinition("swiftsong_flask", Rarity.EPIC, 0.30F, 40, 7, List.of(new FlaskUnlockEntry(ModItems.DIOPTASE.get(), 12)), List.of(new MobEffectInstance(MobEffects.f_19596_, 160, 1),new MobEffectInstance(MobEffects.f_19598_, 160, 0)));
    
    public static final FlaskDefinition BASTION_FLASK = new FlaskDefinition("bastion_flask", Rarity.EPIC, 0.36F, 100, 6, List.of(new FlaskUnlockEntry(ModItems.DIOPTASE.get(), 13)), List.of(new MobEffectInstance(MobEffects.f_19606_, 160, 1),new MobEffectInstance(MobEffects.f_19617_, 160, 1)));
    
    public static final FlaskDefinition EMBER_FLASK = new FlaskDefinition("ember_flask", Rarity.EPIC, 0.40F, 100, 5, List.of(new FlaskUnlockEntry(ModItems.DIOPTASE.get(), 13)), List.of(new MobEffectInstance(MobEffects.f_19600_, 160, 1),new MobEffectInstance(MobEffects.f_19607_, 160, 0)));
    
    /**
     * Clarity is the only epic entry with 240-tick effects, which last 12 seconds, and both are at
     * level I.
     */
    public static final FlaskDefinition CLARITY_FLASK = new FlaskDefinition("clarity_flask", Rarity.EPIC, 0.33F, 60, 7, List.of(new FlaskUnlockEntry(ModItems.DIOPTASE.get(), 11)), List.of(new MobEffectInstance(MobEffects.f_19611_, 240, 0),new MobEffectInstance(MobEffects.f_19608_, 240, 0)));
    
    public static final FlaskDefinition ASCENDANT_FLASK = new FlaskDefinition("ascendant_flask", Rarity.EPIC, 0.35F, 60, 6, List.of(new FlaskUnlockEntry(ModItems.DIOPTASE.get(), 11)), List.of(new MobEffectInstance(MobEffects.f_19603_, 160, 1),new MobEffectInstance(MobEffects.f_19596_, 160, 1)));
    
    /**
     * Purity's effects run for 140 ticks, which is 7 seconds.
     */
    public static final FlaskDefinition PURITY_FLASK = new FlaskDefinition("purity_flask", Rarity.EPIC, 0.37F, 80, 6, List.of(new FlaskUnlockEntry(ModItems.DIOPTASE.get(), 12)), List.of(new MobEffectInstance(MobEffects.f_19605_, 140, 1),new MobEffectInstance(MobEffects.f_19607_, 140, 0)));
    
    /**
     * Titan and eternal carry the top dioptase cost of 14 and 200-tick effects, 10 seconds each,
     * at level II.
     */
    public static final FlaskDefinition TITAN_FLASK = new FlaskDefinition("titan_flask", Rarity.EPIC, 0.44F, 120, 4, List.of(new FlaskUnlockEntry(ModItems.DIOPTASE.get(), 14)), List.of(new MobEffectInstance(MobEffects.f_19606_, 200, 1),new MobEffectInstance(MobEffects.f_19600_, 200, 1)));
    
    public static final FlaskDefinition ETERNAL_FLASK = new FlaskDefinition("eternal_flask", Rarity.EPIC, 0.40F, 100, 5, List.of(new FlaskUnlockEntry(ModItems.DIOPTASE.get(), 14)), List.of(new MobEffectInstance(MobEffects.f_19605_, 200, 1),new MobEffectInstance(MobEffects.f_19617_, 200, 1)));
}
