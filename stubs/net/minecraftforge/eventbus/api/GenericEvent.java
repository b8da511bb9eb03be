// Stand-in for Forge's GenericEvent (host stand-in, see README).
package net.minecraftforge.eventbus.api;

import java.lang.reflect.Type;

/** An event about objects of one type; a listener for Event<X> only hears those about X. */
public class GenericEvent<T> extends Event {
    private final Class<T> type;

    public GenericEvent(Class<T> type) {
        this.type = type;
    }

    public Type getGenericType() {
        return type;
    }
}
