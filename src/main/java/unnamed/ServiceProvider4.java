/*
 * Provider that looks up a service in Koin's root scope through the holder's Koin instance each
 * time it is invoked; the kind byte set at construction chooses the service type. Nothing is
 * cached, so a missing definition fails when invoke is called, not at construction.
 */
package unnamed;

import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;

public final class ServiceProvider4 implements Provider2 {
    public final byte kind;
    public final AccountMenuHandler koinHolder;

    public ServiceProvider4(AccountMenuHandler accountMenuHandler, byte b) {
        this.kind = b;
        this.koinHolder = accountMenuHandler;
    }

    /**
     * Resolves from the Koin root scope on every call: kind 0 gives AccountManager, 1 gives
     * ServerInfoRepository, any other kind gives ResourceResolver.
     */
    @Override // unnamed.Provider2
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // A null qualifier and null parameters request the unqualified definition of each
                // type.
                return ((Scope) this.koinHolder.getKoin().getScopeRegistry().getRootScope()).get(Reflection.getOrCreateKotlinClass(AccountManager.class), null, null);
            case 1:
                return ((Scope) this.koinHolder.getKoin().getScopeRegistry().getRootScope()).get(Reflection.getOrCreateKotlinClass(ServerInfoRepository.class), null, null);
            default:
                return ((Scope) this.koinHolder.getKoin().getScopeRegistry().getRootScope()).get(Reflection.getOrCreateKotlinClass(ResourceResolver.class), null, null);
        }
    }
}
