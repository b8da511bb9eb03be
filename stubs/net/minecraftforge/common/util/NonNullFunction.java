// Stand-in for Forge's NonNullFunction (host stand-in, see README).
package net.minecraftforge.common.util;

/** A function that is never given null and never returns it. */
@FunctionalInterface
public interface NonNullFunction<T, R> {
    R apply(T t);
}
