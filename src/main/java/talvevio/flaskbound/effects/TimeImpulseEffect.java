/*
 * A beneficial effect that registers, through m_19472_, an ADDITION modifier of 0.1 on
 * FLASK_COOLDOWN_REDUCTION under a fixed UUID string.
 */
package talvevio.flaskbound.effects;

import talvevio.flaskbound.registry.AttributeInit;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;

public class TimeImpulseEffect extends MobEffect {
    /**
     * The same constant string keys the modifier for every instance of this effect.
     */
    private static final String TIME_IMPULSE_UUID = "2c7b6c3e-4c6f-4d9d-8d4c-9e7f1a2b5c44";

    public TimeImpulseEffect() {
        super(MobEffectCategory.BENEFICIAL, 0xD6B85A);
        this.m_19472_(AttributeInit.FLASK_COOLDOWN_REDUCTION.get(), TIME_IMPULSE_UUID, 0.1D, AttributeModifier.Operation.ADDITION);
    }
}
