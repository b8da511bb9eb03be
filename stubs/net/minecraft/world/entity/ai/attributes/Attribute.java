// Stand-in for Minecraft's Attribute (host stand-in, see README).
package net.minecraft.world.entity.ai.attributes;

/** A number an entity has (its base value plus modifiers), such as flask capacity. */
public class Attribute {
    private final String descriptionId;
    private final double defaultValue;
    private boolean syncable;

    protected Attribute(String descriptionId, double defaultValue) {
        this.descriptionId = descriptionId;
        this.defaultValue = defaultValue;
    }

    /** setSyncable: whether the value is sent to the player's client. */
    public Attribute m_22084_(boolean syncable) {
        this.syncable = syncable;
        return this;
    }

    public boolean isClientSyncable() {
        return syncable;
    }

    public double getDefaultValue() {
        return defaultValue;
    }

    /** Brings a computed value into this attribute's allowed range. */
    public double sanitizeValue(double value) {
        return value;
    }

    @Override
    public String toString() {
        return descriptionId;
    }
}
