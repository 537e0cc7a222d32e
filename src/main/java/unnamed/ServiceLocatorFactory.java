package unnamed;

import kotlin.jvm.internal.Reflection;
import org.koin.core.component.KoinComponent;
import org.koin.core.scope.Scope;

/**
 * Provider that asks koinHost's Koin root scope for a dependency on every invoke call. The class
 * requested is fixed by kind at construction. Each call repeats the lookup, so whether the same
 * instance comes back depends on how Koin defines that type.
 */
public final class ServiceLocatorFactory implements Provider2 {
    public final byte kind;
    public final KoinComponent koinHost;

    public ServiceLocatorFactory(KoinComponent koinHost, byte b) {
        this.kind = b;
        this.koinHost = koinHost;
    }

    /**
     * Each call resolves a type from the Koin scope. Kind 0 gives AccountManager, kind 1 gives
     * ResourceResolver, and any other kind gives DispatcherProvider2.
     */
    @Override // unnamed.Provider2
    public final Object invoke() {
        byte b = this.kind;
        KoinComponent koinHost = this.koinHost;
        switch (b) {
            case 0:
                // Passes no qualifier and no parameters, so the unqualified definition of the
                // class is resolved.
                return ((Scope) koinHost.getKoin().getScopeRegistry().getRootScope()).get(Reflection.getOrCreateKotlinClass(AccountManager.class), null, null);
            case 1:
                return ((Scope) koinHost.getKoin().getScopeRegistry().getRootScope()).get(Reflection.getOrCreateKotlinClass(ResourceResolver.class), null, null);
            default:
                return ((Scope) koinHost.getKoin().getScopeRegistry().getRootScope()).get(Reflection.getOrCreateKotlinClass(DispatcherProvider2.class), null, null);
        }
    }
}
