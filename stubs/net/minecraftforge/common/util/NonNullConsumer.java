// Stand-in for Forge's NonNullConsumer (host stand-in, see README).
package net.minecraftforge.common.util;

/** A consumer that is never given null. */
@FunctionalInterface
public interface NonNullConsumer<T> {
    void accept(T t);
}
