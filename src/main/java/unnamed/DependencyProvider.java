/*
 * Defers a Koin lookup until invoke runs: every call goes from the service's Koin instance to the
 * scope registry's root scope and requests the class that kind selects, passing no qualifier and
 * no parameters, and returns that object without caching it.
 */
package unnamed;

import com.fenbevex.tusky.service.SendTootService;
import org.koin.core.scope.Scope;
import kotlin.jvm.internal.Reflection;

/**
 * kind picks what is fetched from the service's Koin scope: 0 OutboxSender, 1 PostRepository, 2
 * WorkScheduler, 3 EventHub, any other PreferenceStore.
 */
public final class DependencyProvider implements Provider2 {
    /**
     * Set once by the constructor; any value other than 0 to 3 lands in the default branch instead
     * of failing.
     */
    public final byte kind;
    /**
     * Used only to reach its Koin container.
     */
    public final SendTootService service;

    public DependencyProvider(SendTootService sendTootService, byte b) {
        this.kind = b;
        this.service = sendTootService;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return ((Scope) this.service.getKoin().getScopeRegistry().getRootScope()).get(Reflection.getOrCreateKotlinClass(OutboxSender.class), null, null);
            case 1:
                return ((Scope) this.service.getKoin().getScopeRegistry().getRootScope()).get(Reflection.getOrCreateKotlinClass(PostRepository.class), null, null);
            case 2:
                return ((Scope) this.service.getKoin().getScopeRegistry().getRootScope()).get(Reflection.getOrCreateKotlinClass(WorkScheduler.class), null, null);
            case 3:
                return ((Scope) this.service.getKoin().getScopeRegistry().getRootScope()).get(Reflection.getOrCreateKotlinClass(EventHub.class), null, null);
            default:
                return ((Scope) this.service.getKoin().getScopeRegistry().getRootScope()).get(Reflection.getOrCreateKotlinClass(PreferenceStore.class), null, null);
        }
    }
}
