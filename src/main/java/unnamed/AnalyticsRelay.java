package unnamed;

import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Hands a player's analytics events on to the listeners added here.
 */
public final class AnalyticsRelay {
    public final CopyOnWriteArraySet listeners = new CopyOnWriteArraySet();
}
