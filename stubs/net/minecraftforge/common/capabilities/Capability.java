// Stand-in for Forge's Capability (host stand-in, see README).
package net.minecraftforge.common.capabilities;

import net.minecraftforge.common.util.LazyOptional;

/** A kind of data attached to game objects, one per type name. */
public final class Capability<T> {
    private final String name;

    Capability(String name) {
        this.name = name;
    }

    /** The given optional when toCheck is this capability, otherwise empty. */
    public <R> LazyOptional<R> orEmpty(Capability<R> toCheck, LazyOptional<T> instance) {
        return this == toCheck ? instance.cast() : LazyOptional.empty();
    }

    @Override
    public String toString() {
        return "Capability[" + name + "]";
    }
}
