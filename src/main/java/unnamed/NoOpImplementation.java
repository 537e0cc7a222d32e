/*
 * A coroutine context key with no members that keeps Object identity equality, so each instance is
 * its own key.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;

public final class NoOpImplementation implements CoroutineContext.Key {

    public NoOpImplementation() {
    }
}
