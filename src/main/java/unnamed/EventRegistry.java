package unnamed;

import java.util.concurrent.CopyOnWriteArraySet;

/**
 * The process-wide set of registered event listeners.
 */
public final class EventRegistry {
    private static final EventRegistry INSTANCE = new EventRegistry();

    private final CopyOnWriteArraySet listeners = new CopyOnWriteArraySet();

    private EventRegistry() {
    }

    public static EventRegistry getInstance() {
        return INSTANCE;
    }

    /** Drops the listener; one not registered is ignored. */
    public void unregister(Object listener) {
        listeners.remove(listener);
    }
}
