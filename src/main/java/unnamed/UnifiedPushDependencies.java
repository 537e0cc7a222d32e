/*
 * Resolves, on each invoke, one dependency from the Koin root scope of the given
 * UnifiedPushService, chosen by the mode byte: AccountManager for 0, EventHub for 1.
 */
package unnamed;

import com.fenbevex.tusky.components.notifications.UnifiedPushService;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;

public final class UnifiedPushDependencies implements Provider2<Object> {
  public final byte mode;
  public final UnifiedPushService service;

  @Override
  public final Object invoke() {
    switch (mode) {
      case 0:
        // Each call looks the instance up again through the service's Koin container; with null
        // qualifier and parameters Koin returns the default definition, and it throws if none is
        // registered.
        return ((Scope)service.getKoin().getScopeRegistry().getRootScope()).get(Reflection.getOrCreateKotlinClass(AccountManager.class), null, null);
      case 1:
        return ((Scope)service.getKoin().getScopeRegistry().getRootScope()).get(Reflection.getOrCreateKotlinClass(EventHub.class), null, null);
      // Any mode other than 0 or 1 resolves ServerInfoRepository.
      default:
        return ((Scope)service.getKoin().getScopeRegistry().getRootScope()).get(Reflection.getOrCreateKotlinClass(ServerInfoRepository.class), null, null);
    }
  }

  public UnifiedPushDependencies(UnifiedPushService service, byte mode) {
    this.mode = mode;
    this.service = service;
  }
}
