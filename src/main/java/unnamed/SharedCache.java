/*
 * A single process-wide ConcurrentHashMap held in a static field, with raw, untyped keys and
 * values.
 */
package unnamed;

import java.util.concurrent.ConcurrentHashMap;

public abstract class SharedCache {
    public static final ConcurrentHashMap cache = new ConcurrentHashMap();
}
