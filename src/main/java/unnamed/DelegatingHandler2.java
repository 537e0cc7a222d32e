/*
 * Implements both PolicyProvider and PeriodLoader by forwarding. getPolicy goes to the wrapped
 * policyProvider, while b and c go to contextHolder.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class DelegatingHandler2 implements PolicyProvider, PeriodLoader {
    public final CoroutineContextHolder contextHolder;
    public final PolicyProvider policyProvider;

    public DelegatingHandler2(PolicyProvider policyProvider, CoroutineContextHolder contextHolder) {
        // getClass throws NullPointerException on a null policyProvider, so a null one is never
        // stored.
        policyProvider.getClass();
        this.policyProvider = policyProvider;
        this.contextHolder = contextHolder;
    }

    @Override
    public final Object b(Continuation resultSource, Object value) {
        return contextHolder.b(resultSource, value);
    }

    @Override
    public final boolean c(Throwable cause) {
        // The cause is not passed on; the call is always contextHolder.e(null, false).
        return contextHolder.e(null, false);
    }

    @Override
    public final SuspendFlow getPolicy() {
        return policyProvider.getPolicy();
    }

    @Override
    public final Object d(Object object) {
        throw null;
    }
}
