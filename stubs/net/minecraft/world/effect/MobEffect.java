// Stand-in for Minecraft's MobEffect (host stand-in, see README).
package net.minecraft.world.effect;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraftforge.registries.ForgeRegistries;

/** A status effect type; its attribute modifiers apply while an instance is active. */
public class MobEffect {
    private final Map<Attribute, AttributeModifier> attributeModifiers = new LinkedHashMap<>();
    private String descriptionId;

    protected MobEffect(MobEffectCategory category, int color) {
    }

    /** applyEffectTick: per-tick work of the effect (none for a plain effect). */
    public void m_6742_(LivingEntity entity, int amplifier) {
    }

    /** addAttributeModifier: while active, the attribute gets amount × (amplifier + 1). */
    public MobEffect m_19472_(Attribute attribute, String uuid, double amount, AttributeModifier.Operation operation) {
        attributeModifiers.put(attribute, new AttributeModifier(UUID.fromString(uuid), uuid, amount, operation));
        return this;
    }

    /** Applies this effect's modifiers, scaled for the amplifier, to the attributes the entity has. */
    public void addAttributeModifiers(AttributeMap attributes, int amplifier) {
        attributeModifiers.forEach((attribute, template) -> {
            AttributeInstance instance = attributes.getInstance(attribute);
            if (instance != null) {
                instance.m_22120_(template.getId());
                instance.addTransientModifier(new AttributeModifier(template.getId(), m_19481_() + " " + amplifier,
                        template.getAmount() * (amplifier + 1), template.getOperation()));
            }
        });
    }

    public void removeAttributeModifiers(AttributeMap attributes) {
        attributeModifiers.forEach((attribute, template) -> {
            AttributeInstance instance = attributes.getInstance(attribute);
            if (instance != null) {
                instance.m_22120_(template.getId());
            }
        });
    }

    /** getDescriptionId: effect.<namespace>.<path> */
    public String m_19481_() {
        if (descriptionId == null) {
            ResourceLocation id = ForgeRegistries.MOB_EFFECTS.getKey(this);
            descriptionId = id == null ? "effect.unregistered" : "effect." + id.getNamespace() + "." + id.getPath();
        }
        return descriptionId;
    }

    /** getDisplayName */
    public Component m_19482_() {
        return Component.m_237115_(m_19481_());
    }

    @Override
    public String toString() {
        return m_19481_();
    }
}
