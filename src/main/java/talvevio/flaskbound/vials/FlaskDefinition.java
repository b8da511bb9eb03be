/*
 * Holds one flask vial's settings as an immutable record, together with the codec that reads them
 * from datapack data. The compact constructor normalises every instance, whether decoded or built
 * in code: a blank id is rejected, negative numbers become zero, null lists and a null texture
 * become empty, and lists are copied. The codec never reads a rarity, so every decoded flask is
 * COMMON. The shorter constructor lets code supply a rarity and takes the default texture and
 * enabled flag.
 */
package talvevio.flaskbound.vials;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import talvevio.flaskbound.system.slot.FlaskUnlockEntry;

import java.util.List;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.item.Rarity;
import net.minecraftforge.registries.ForgeRegistries;

public record FlaskDefinition(
        String id,
        Rarity rarity,
        float healPercent,
        int cooldownSeconds,
        int flaskCapacity,
        List<FlaskUnlockEntry> unlockCosts,
        List<MobEffectInstance> extraEffects,
        String texture,
        boolean enabled
) {

    /**
     * Decodes an effect from its registry id plus a duration and an amplifier; the duration is in
     * ticks, since buildEffectLine divides it by 20.
     */
    private static final Codec<MobEffectInstance> MOB_EFFECT_INSTANCE_CODEC =
            RecordCodecBuilder.create(instance -> instance.group(
                    ForgeRegistries.MOB_EFFECTS.getCodec().fieldOf("effect").forGetter(MobEffectInstance::m_19544_),
                    Codec.INT.fieldOf("duration").forGetter(MobEffectInstance::m_19557_),
                    Codec.INT.fieldOf("amplifier").forGetter(MobEffectInstance::m_19564_)
            ).apply(instance, MobEffectInstance::new));

    /**
     * Every field except texture and enabled is required, so data missing heal_percent, for
     * example, fails to decode; texture defaults to an empty string and enabled defaults to true.
     */
    public static final Codec<FlaskDefinition> CODEC =
            RecordCodecBuilder.create(instance -> instance.group(
                    Codec.STRING.fieldOf("id").forGetter(FlaskDefinition::id),
                    // Rarity is not read from datapacks
                    Codec.FLOAT.fieldOf("heal_percent").forGetter(FlaskDefinition::healPercent),
                    Codec.INT.fieldOf("cooldown_seconds").forGetter(FlaskDefinition::cooldownSeconds),
                    Codec.INT.fieldOf("flask_capacity").forGetter(FlaskDefinition::flaskCapacity),
                    FlaskUnlockEntry.CODEC.listOf().fieldOf("unlock_costs").forGetter(FlaskDefinition::unlockCosts),
                    FlaskDefinition.MOB_EFFECT_INSTANCE_CODEC.listOf().fieldOf("extra_effects").forGetter(FlaskDefinition::extraEffects),
                    Codec.STRING.optionalFieldOf("texture", "").forGetter(FlaskDefinition::texture),
                    Codec.BOOL.optionalFieldOf("enabled", true).forGetter(FlaskDefinition::enabled)).apply(instance,
                    (id, heal, cd, cap, unlocks, effects, tex, en) -> new FlaskDefinition(
                            id,
                            Rarity.COMMON, // default rarity for decoded flasks
                            heal,
                            cd,
                            cap,
                            unlocks,
                            effects,
                            tex,
                            en)));

    public FlaskDefinition {
        // Rejecting the id here rather than in the codec covers both decoded and hand-built
        // definitions.
        if (id == null || id.isBlank()) {
            throw new IllegalArgumentException("FlaskDefinition id cannot be null or blank");
        }
        if (rarity == null) rarity = Rarity.COMMON;
        // healPercent is a fraction that the tooltip multiplies by 100, so 0.25 shows as 25; only
        // the lower bound is enforced.
        if (healPercent < 0) healPercent = 0;
        if (cooldownSeconds < 0) cooldownSeconds = 0;
        if (flaskCapacity < 0) flaskCapacity = 0;
        // List.copyOf makes both lists unmodifiable and throws on a null element, so callers
        // cannot change a definition's lists after construction.
        unlockCosts = List.copyOf(unlockCosts == null ? List.of() : unlockCosts);
        extraEffects = List.copyOf(extraEffects == null ? List.of() : extraEffects);
        texture = texture == null ? "" : texture;
    }

    /**
     * Built-in definitions carry no texture and are always enabled.
     */
    public FlaskDefinition(String id, Rarity rarity, float healPercent, int cooldownSeconds, int flaskCapacity,
                           List<FlaskUnlockEntry> unlockCosts, List<MobEffectInstance> extraEffects) {
        this(id, rarity, healPercent, cooldownSeconds, flaskCapacity, unlockCosts, extraEffects, "", true);
    }

    /**
     * Converts cooldownSeconds to ticks (1 second = 20 ticks).
     */
    public int cooldownTicks() {
        // Example: 12 seconds gives 240 ticks.
        return cooldownSeconds * 20;
    }
}
