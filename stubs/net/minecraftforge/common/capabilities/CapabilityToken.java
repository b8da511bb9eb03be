// Stand-in for Forge's CapabilityToken (host stand-in, see README).
package net.minecraftforge.common.capabilities;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/** Captures a type: new CapabilityToken<Foo>(){} names Foo. */
public abstract class CapabilityToken<T> {
    /** The name of the captured type (its raw class name for a generic type). */
    protected final String getType() {
        Type superclass = getClass().getGenericSuperclass();
        if (!(superclass instanceof ParameterizedType p)) {
            throw new IllegalStateException("CapabilityToken must be created as an anonymous subclass with a type");
        }
        Type arg = p.getActualTypeArguments()[0];
        if (arg instanceof Class<?> c) {
            return c.getName();
        }
        if (arg instanceof ParameterizedType pa && pa.getRawType() instanceof Class<?> c) {
            return c.getName();
        }
        throw new IllegalStateException("Cannot tell the type of capability token " + arg);
    }
}
