// Stand-in for Forge's NonNullSupplier (host stand-in, see README).
package net.minecraftforge.common.util;

/** A supplier that never gives null. */
@FunctionalInterface
public interface NonNullSupplier<T> {
    T get();
}
