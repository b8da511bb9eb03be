// Stand-in for Forge's EntityAttributeModificationEvent (host stand-in, see README).
package net.minecraftforge.event.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraftforge.eventbus.api.Event;

/** Posted on the mod bus for mods to add attributes to entity types. */
public class EntityAttributeModificationEvent extends Event {
    /** Gives the type the attribute at its default value. */
    public void add(EntityType<? extends LivingEntity> type, Attribute attribute) {
        add(type, attribute, attribute.getDefaultValue());
    }

    public void add(EntityType<? extends LivingEntity> type, Attribute attribute, double baseValue) {
        DefaultAttributes.add(type, attribute, baseValue);
    }
}
