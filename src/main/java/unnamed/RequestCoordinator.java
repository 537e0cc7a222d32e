package unnamed;

import java.util.LinkedHashMap;

/**
 * The requests in flight, by their RequestKey: an entry stays in pending until its request ends
 * (CleanupContinuation then drops it, if it still maps to that request).
 */
public final class RequestCoordinator {
    public final LinkedHashMap pending = new LinkedHashMap();
}
