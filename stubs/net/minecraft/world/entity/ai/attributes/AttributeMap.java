// Stand-in for Minecraft's AttributeMap (host stand-in, see README).
package net.minecraft.world.entity.ai.attributes;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The attribute instances of one entity. */
public class AttributeMap {
    private final Map<Attribute, AttributeInstance> instances = new LinkedHashMap<>();

    public AttributeMap(Map<Attribute, Double> defaults) {
        defaults.forEach((attribute, base) -> instances.put(attribute, new AttributeInstance(attribute, base)));
    }

    /** The instance of the attribute, null when the entity does not have it. */
    public AttributeInstance getInstance(Attribute attribute) {
        return instances.get(attribute);
    }

    /** getSyncableGlobalValues: the instances of attributes sent to the client. */
    public Collection<AttributeInstance> m_22170_() {
        List<AttributeInstance> out = new ArrayList<>();
        for (AttributeInstance i : instances.values()) {
            if (i.getAttribute().isClientSyncable()) {
                out.add(i);
            }
        }
        return out;
    }
}
