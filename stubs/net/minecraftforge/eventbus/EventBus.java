// Stand-in for Forge's event bus implementation (host stand-in, see README).
package net.minecraftforge.eventbus;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.GenericEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;

/**
 * A bus. Listeners are called in the order they were added. A listener added as a lambda or method
 * reference has no readable parameter type, so it is offered every event and one of another type is
 * told apart by the cast failing inside the lambda itself (a ClassCastException from deeper inside
 * the listener is passed on as any other exception).
 */
public class EventBus implements IEventBus {
    private final String name;
    private final List<Listener> listeners = new CopyOnWriteArrayList<>();

    public EventBus(String name) {
        this.name = name;
    }

    /** rejected: the event classes a listener of unknown type turned out not to take (a cast fails the same way each time). */
    private record Listener(Class<?> eventType, Type genericFilter, Consumer<Event> call, Set<Class<?>> rejected) {
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends Event> void addListener(Consumer<T> listener) {
        Class<?> type = consumerType(listener.getClass());
        listeners.add(new Listener(type, null, (Consumer<Event>) listener, ConcurrentHashMap.newKeySet()));
    }

    /** The T of a Consumer<T> implemented by a real class; null for lambdas and method references. */
    private static Class<?> consumerType(Class<?> cls) {
        if (cls.isHidden() || cls.isSynthetic()) {
            return null;
        }
        for (Class<?> c = cls; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Type t : c.getGenericInterfaces()) {
                if (t instanceof ParameterizedType p && p.getRawType() == Consumer.class) {
                    Type arg = p.getActualTypeArguments()[0];
                    if (arg instanceof Class<?> k) {
                        return k;
                    }
                    if (arg instanceof ParameterizedType pa && pa.getRawType() instanceof Class<?> k) {
                        return k;
                    }
                }
            }
        }
        return null;
    }

    @Override
    public void register(Object target) {
        boolean isClass = target instanceof Class<?>;
        Class<?> cls = isClass ? (Class<?>) target : target.getClass();
        int found = 0;
        for (Method m : cls.getDeclaredMethods()) {
            if (!m.isAnnotationPresent(SubscribeEvent.class) || Modifier.isStatic(m.getModifiers()) != isClass) {
                continue;
            }
            if (m.getParameterCount() != 1 || !Event.class.isAssignableFrom(m.getParameterTypes()[0])) {
                throw new IllegalArgumentException("Method " + m + " has @SubscribeEvent but does not take exactly one Event");
            }
            m.setAccessible(true);
            Type filter = null;
            Type param = m.getGenericParameterTypes()[0];
            if (param instanceof ParameterizedType p && GenericEvent.class.isAssignableFrom(m.getParameterTypes()[0])) {
                Type arg = p.getActualTypeArguments()[0];
                filter = arg instanceof WildcardType ? null : arg instanceof ParameterizedType pa ? pa.getRawType() : arg;
            }
            Object receiver = isClass ? null : target;
            listeners.add(new Listener(m.getParameterTypes()[0], filter, event -> invoke(m, receiver, event), Set.of()));
            found++;
        }
        if (found == 0) {
            throw new IllegalArgumentException(cls.getName() + " has no @SubscribeEvent methods, but register was called anyway."
                    + (isClass ? " (The listeners of a class must be static.)" : " (The listeners of an object must not be static.)"));
        }
    }

    private static void invoke(Method m, Object receiver, Event event) {
        try {
            m.invoke(receiver, event);
        } catch (java.lang.reflect.InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException re) throw re;
            if (cause instanceof Error err) throw err;
            throw new RuntimeException(cause);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void post(Event event) {
        for (Listener l : listeners) {
            if (l.eventType != null && !l.eventType.isInstance(event)) {
                continue;
            }
            if (l.genericFilter != null && (!(event instanceof GenericEvent<?> g) || !l.genericFilter.equals(g.getGenericType()))) {
                continue;
            }
            if (l.eventType != null) {
                l.call.accept(event);
            } else if (!l.rejected.contains(event.getClass()) && !invokeUnchecked(l.call, event)) {
                l.rejected.add(event.getClass());
            }
        }
    }

    /** Calls a listener of unknown type; false when the lambda's own cast failed ("not its event"). */
    private static boolean invokeUnchecked(Consumer<Event> call, Event event) {
        try {
            call.accept(event);
            return true;
        } catch (ClassCastException e) {
            if (!isLambdaCast(e)) {
                throw e;
            }
            return false;
        }
    }

    /** True when the exception was thrown by the lambda's own argument cast, right under invokeUnchecked. */
    private static boolean isLambdaCast(ClassCastException e) {
        if (e.getStackTrace().length == 0) return true; // a hot cast's trace may be omitted (-XX:+OmitStackTraceInFastThrow)
        for (StackTraceElement frame : e.getStackTrace()) {
            if (frame.getClassName().contains("$$Lambda")) {
                continue;
            }
            return frame.getClassName().equals(EventBus.class.getName()) && frame.getMethodName().equals("invokeUnchecked");
        }
        return false;
    }


    @Override
    public String toString() {
        return "EventBus[" + name + ", " + listeners.size() + " listeners]";
    }
}
