/*
 * Supplier that resolves one dependency from Koin's root scope, reached through the
 * UnifiedPushWorker acting as the KoinComponent; the type byte chooses the requested class. The
 * lookup runs on every get call, and construction only records the worker and type.
 */
package unnamed;

import com.fenbevex.tusky.components.notifications.UnifiedPushWorker;
import kotlin.jvm.internal.Reflection;
import org.koin.core.component.KoinComponent;
import org.koin.core.scope.Scope;

public final class ServiceProvider implements ValueSupplier {
    public final byte type;
    public final UnifiedPushWorker worker;

    public ServiceProvider(UnifiedPushWorker fromKey, byte b) {
        this.type = b;
        this.worker = fromKey;
    }

    // Resolves the dependency selected by type from the worker's root Koin scope.
    @Override
    public final Object get() {
        byte b = this.type;
        KoinComponent fromKey = this.worker;
        switch (b) {
            case 0:
                // Type 0 requests RepositoryFactory, 1 AccountManager, 2 ApiService, 3 EventHub, 4
                // ServerInfoRepository and 5 PermissionStore. The two nulls are Koin's qualifier
                // and parameters, so the unqualified definition is used, and Koin throws when none
                // is registered.
                return ((Scope) fromKey.getKoin().getScopeRegistry().getRootScope()).get(Reflection.getOrCreateKotlinClass(RepositoryFactory.class), null, null);
            case 1:
                return ((Scope) fromKey.getKoin().getScopeRegistry().getRootScope()).get(Reflection.getOrCreateKotlinClass(AccountManager.class), null, null);
            case 2:
                return ((Scope) fromKey.getKoin().getScopeRegistry().getRootScope()).get(Reflection.getOrCreateKotlinClass(ApiService.class), null, null);
            case 3:
                return ((Scope) fromKey.getKoin().getScopeRegistry().getRootScope()).get(Reflection.getOrCreateKotlinClass(EventHub.class), null, null);
            case 4:
                return ((Scope) fromKey.getKoin().getScopeRegistry().getRootScope()).get(Reflection.getOrCreateKotlinClass(ServerInfoRepository.class), null, null);
            case 5:
                return ((Scope) fromKey.getKoin().getScopeRegistry().getRootScope()).get(Reflection.getOrCreateKotlinClass(PermissionStore.class), null, null);
            default:
                // Every type value above 5, and any negative one, lands here and yields
                // PreferenceStore rather than failing.
                return ((Scope) fromKey.getKoin().getScopeRegistry().getRootScope()).get(Reflection.getOrCreateKotlinClass(PreferenceStore.class), null, null);
        }
    }
}
