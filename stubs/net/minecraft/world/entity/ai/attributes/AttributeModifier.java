// Stand-in for Minecraft's AttributeModifier (host stand-in, see README).
package net.minecraft.world.entity.ai.attributes;

import java.util.UUID;

/** A change to an attribute's value, identified by its UUID. */
public class AttributeModifier {
    public enum Operation {
        /** Adds the amount to the base value. */
        ADDITION,
        /** Adds base × amount. */
        MULTIPLY_BASE,
        /** Multiplies the result by (1 + amount). */
        MULTIPLY_TOTAL
    }

    private final UUID id;
    private final String name;
    private final double amount;
    private final Operation operation;

    public AttributeModifier(UUID id, String name, double amount, Operation operation) {
        this.id = id;
        this.name = name;
        this.amount = amount;
        this.operation = operation;
    }

    public UUID getId() {
        return id;
    }

    public double getAmount() {
        return amount;
    }

    public Operation getOperation() {
        return operation;
    }

    @Override
    public String toString() {
        return "AttributeModifier{amount=" + amount + ", operation=" + operation + ", name='" + name + "', id=" + id + "}";
    }
}
