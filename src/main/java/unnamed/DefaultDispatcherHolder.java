/*
 * Reads the default dispatcher once, when the class loads, into a static field for Java callers.
 */
package unnamed;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

/** kotlinx.coroutines' Dispatchers.Default. */
public final class DefaultDispatcherHolder {
    private DefaultDispatcherHolder() {
    }

    /** Dispatchers.Default. */
    public static final CoroutineDispatcher a = Dispatchers.getDefault();
}
