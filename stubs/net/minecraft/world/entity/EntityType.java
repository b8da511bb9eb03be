// Stand-in for Minecraft's EntityType (host stand-in, see README).
package net.minecraft.world.entity;

import net.minecraft.world.entity.player.Player;

/** A kind of entity. */
public final class EntityType<T extends Entity> {
    /** PLAYER */
    public static final EntityType<Player> f_20532_ = new EntityType<>("player");

    private final String name;

    private EntityType(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "entity.minecraft." + name;
    }
}
