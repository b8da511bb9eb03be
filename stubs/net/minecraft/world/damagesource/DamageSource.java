// Stand-in for Minecraft's DamageSource (host stand-in, see README).
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;

/** What caused some damage: the attacker, if any. */
public class DamageSource {
    private final String type;
    private final Entity attacker;

    public DamageSource(String type, Entity attacker) {
        this.type = type;
        this.attacker = attacker;
    }

    /** getEntity: the entity responsible, null for none. */
    public Entity m_7640_() {
        return attacker;
    }

    @Override
    public String toString() {
        return "DamageSource (" + type + (attacker == null ? "" : ", by " + attacker) + ")";
    }
}
