// Stand-in for Minecraft's DefaultAttributes (host stand-in, see README).
package net.minecraft.world.entity.ai.attributes;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.world.entity.EntityType;

/** The attributes (with base values) each entity type is created with, as EntityAttributeModificationEvent left them. */
public final class DefaultAttributes {
    private static final Map<EntityType<?>, Map<Attribute, Double>> BY_TYPE = new HashMap<>();

    private DefaultAttributes() {
    }

    public static synchronized void add(EntityType<?> type, Attribute attribute, double baseValue) {
        BY_TYPE.computeIfAbsent(type, t -> new LinkedHashMap<>()).put(attribute, baseValue);
    }

    public static synchronized AttributeMap createMap(EntityType<?> type) {
        return new AttributeMap(new LinkedHashMap<>(BY_TYPE.getOrDefault(type, Map.of())));
    }
}
