/*
 * Lazily supplies services for an AdminSignUpActionReceiver by looking them up in the Koin root
 * scope through the receiver, which is a KoinComponent. The variant byte picks the type: 0
 * AccountManager, 1 StatsRepository, 2 Authorizer, 3 DispatcherProvider2, and any other value
 * PreferenceStore. Each invoke does a fresh lookup with no qualifier and no parameters.
 */
package unnamed;

import com.fenbevex.tusky.components.admin.notifications.AdminSignUpActionReceiver;
import org.koin.core.component.KoinComponent;
import org.koin.core.scope.Scope;
import kotlin.jvm.internal.Reflection;

public final class ServiceProvider2 implements Provider2 {
    public final byte variant;
    public final AdminSignUpActionReceiver receiver;

    public ServiceProvider2(AdminSignUpActionReceiver adminSignUpActionReceiver, byte b) {
        this.variant = b;
        this.receiver = adminSignUpActionReceiver;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                KoinComponent koinAware = this.receiver;
                // Resolves from the root scope, not a scoped one. Koin throws if no definition for
                // the class is registered, and whether repeated calls return the same object
                // depends on how that definition is declared.
                return ((Scope) koinAware.getKoin().getScopeRegistry().getRootScope()).get(Reflection.getOrCreateKotlinClass(AccountManager.class), null, null);
            case 1:
                KoinComponent koinAware2 = this.receiver;
                return ((Scope) koinAware2.getKoin().getScopeRegistry().getRootScope()).get(Reflection.getOrCreateKotlinClass(StatsRepository.class), null, null);
            case 2:
                KoinComponent koinAware3 = this.receiver;
                return ((Scope) koinAware3.getKoin().getScopeRegistry().getRootScope()).get(Reflection.getOrCreateKotlinClass(Authorizer.class), null, null);
            case 3:
                KoinComponent koinAware4 = this.receiver;
                return ((Scope) koinAware4.getKoin().getScopeRegistry().getRootScope()).get(Reflection.getOrCreateKotlinClass(DispatcherProvider2.class), null, null);
            default:
                KoinComponent koinAware5 = this.receiver;
                // Every variant other than 0–3 falls through to PreferenceStore.
                return ((Scope) koinAware5.getKoin().getScopeRegistry().getRootScope()).get(Reflection.getOrCreateKotlinClass(PreferenceStore.class), null, null);
        }
    }
}
