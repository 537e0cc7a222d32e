/*
 * Three names for one lookup: of, scopeOf and lifecycleScope each return the owner's
 * lifecycleScope, whose coroutines are cancelled when that owner's lifecycle is destroyed.
 */
package unnamed;

import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;

/** AndroidX lifecycle's lifecycleScope of an activity, fragment or view lifecycle owner. */
public final class LifecycleScopes {
    private LifecycleScopes() {
    }

    /**
     * Passing a fragment's view lifecycle owner ties the scope to its view instead of the
     * fragment.
     */
    public static LifecycleCoroutineScope of(LifecycleOwner owner) {
        return LifecycleOwnerKt.getLifecycleScope(owner);
    }

    public static LifecycleCoroutineScope scopeOf(LifecycleOwner owner) {
        return LifecycleOwnerKt.getLifecycleScope(owner);
    }

    public static LifecycleCoroutineScope lifecycleScope(LifecycleOwner owner) {
        return LifecycleOwnerKt.getLifecycleScope(owner);
    }
}
