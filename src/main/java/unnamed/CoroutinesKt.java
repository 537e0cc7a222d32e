/*
 * Lets Java code ask whether a scope is active; a scope whose context holds no Job is reported
 * active.
 */
package unnamed;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;

/** kotlinx.coroutines' CoroutineScope.isActive. */
public final class CoroutinesKt {
    private CoroutinesKt() {
    }

    public static boolean isActive(CoroutineScope scope) {
        return CoroutineScopeKt.isActive(scope);
    }
}
