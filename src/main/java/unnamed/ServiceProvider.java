package unnamed;

import com.fenbevex.tusky.components.notifications.UnifiedPushWorker;
import org.koin.core.scope.Scope;

/**
 * Supplies one dependency per instance, chosen by type.
 */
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
        KoinHolder fromKey = this.worker;
        switch (b) {
            case 0:
                // The root scope is queried on every call and nothing is cached here. The instance
                // returned is whatever that scope's definition yields.
                return ((Scope) fromKey.getKoin().getScopeRegistry().getRootScope()).get(KotlinClasses.of(RepositoryFactory.class), null, null);
            case 1:
                return ((Scope) fromKey.getKoin().getScopeRegistry().getRootScope()).get(KotlinClasses.of(AccountManager.class), null, null);
            case 2:
                return ((Scope) fromKey.getKoin().getScopeRegistry().getRootScope()).get(KotlinClasses.of(ApiService.class), null, null);
            case 3:
                return ((Scope) fromKey.getKoin().getScopeRegistry().getRootScope()).get(KotlinClasses.of(EventHub.class), null, null);
            case 4:
                return ((Scope) fromKey.getKoin().getScopeRegistry().getRootScope()).get(KotlinClasses.of(ServerInfoRepository.class), null, null);
            case 5:
                return ((Scope) fromKey.getKoin().getScopeRegistry().getRootScope()).get(KotlinClasses.of(PermissionStore.class), null, null);
            // Any type other than 0 to 5 resolves AppSettings, so an unexpected byte returns
            // settings rather than failing.
            default:
                return ((Scope) fromKey.getKoin().getScopeRegistry().getRootScope()).get(KotlinClasses.of(AppSettings.class), null, null);
        }
    }
}
