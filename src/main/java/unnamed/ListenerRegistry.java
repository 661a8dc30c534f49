/*
 * Registers ChangeEvent listeners in a map from event class to a concurrent map of listener to
 * Executor. The inner map is created on first use while holding the object lock. Adding the same
 * listener again replaces its executor.
 */
package unnamed;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

public final class ListenerRegistry implements EventSubscriber, EventPublisher {
    public final HashMap listeners = new HashMap();
    public ArrayDeque pending = new ArrayDeque();

    public final InlineDispatcher dispatcher;

    public ListenerRegistry() {
        dispatcher = InlineDispatcher.INSTANCE;
    }

    public final void addListener(Executor executor, EventHandler listener) {
        synchronized (this) {
            // Throws NullPointerException for a null executor before anything is stored.
            executor.getClass();
            if (!listeners.containsKey(ChangeEvent.class)) {
                listeners.put(ChangeEvent.class, new ConcurrentHashMap());
            }
            ConcurrentHashMap eventListenerMap =
                    (ConcurrentHashMap) listeners.get(ChangeEvent.class);
            eventListenerMap.put(listener, executor);
        }
    }
}
