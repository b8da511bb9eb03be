// Stand-in for Forge's IEventBus (host stand-in, see README).
package net.minecraftforge.eventbus.api;

import java.util.function.Consumer;

/** Delivers posted events to the listeners of their type, in the order they were added. */
public interface IEventBus {
    /** Adds a listener for the event type the consumer accepts. */
    <T extends Event> void addListener(Consumer<T> listener);

    /** Registers the @SubscribeEvent methods of a class (static ones) or of an object (instance ones). */
    void register(Object target);

    /** Posts the event to its listeners. */
    void post(Event event);
}
