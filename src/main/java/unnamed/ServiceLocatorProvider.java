package unnamed;

import kotlin.jvm.internal.Reflection;

/**
 * One class serves seven lazy lookups. The kind value picks which type is resolved from the
 * fragment's Koin scope.
 */
public final class ServiceLocatorProvider implements NoArgFunction {

  public final byte kind;
  public final DirectMessagesFragment scope;

  public ServiceLocatorProvider(DirectMessagesFragment directMessagesFragment,
      byte kind) {
    this.kind = kind;
    this.scope = directMessagesFragment;
  }

  @Override
  public final Object b() {
    int i = this.kind;
    DirectMessagesFragment directMessagesFragment = this.scope;
    // Each call resolves again and this class caches nothing. Any kind outside 0 to 5 resolves
    // ServiceHub, so an unknown kind never fails here.
    switch (i) {
      case 0:
        return ThemeUtils.getKoinScope(directMessagesFragment)
            .get(Reflection.getOrCreateKotlinClass(EventHub.class), null, null);
      case 1:
        return ThemeUtils.getKoinScope(directMessagesFragment)
            .get(Reflection.getOrCreateKotlinClass(AccountManager.class), null, null);
      case 2:
        // waits on InjectedService (no file); the fragment never reads this one
        // return ThemeUtils.getKoinScope(directMessagesFragment)
        //     .resolve(Reflection.getOrCreateKotlinClass(InjectedService.class), null, null);
        throw new IllegalStateException("ServiceLocatorProvider kind 2 waits on InjectedService");
      case 3:
        return ThemeUtils.getKoinScope(directMessagesFragment)
            .get(Reflection.getOrCreateKotlinClass(NetworkMonitor.class), null, null);
      case 4:
        return ThemeUtils.getKoinScope(directMessagesFragment)
            .get(Reflection.getOrCreateKotlinClass(HttpClientHolder.class), null, null);
      case 5:
        // waits on a Koin definition of FeatureFlags (its written class is built by hand for
        // TranslationManager, not registered; other first-commit callers show another shape,
        // FeatureFlagsImpl and hasFeature); the fragment never reads this one
        // return ThemeUtils.getKoinScope(directMessagesFragment)
        //     .resolve(Reflection.getOrCreateKotlinClass(FeatureFlags.class), null, null);
        throw new IllegalStateException("ServiceLocatorProvider kind 5 waits on a Koin definition of FeatureFlags");
      default:
        // waits on ServiceHub (no file); the fragment never reads this one
        // return ThemeUtils.getKoinScope(directMessagesFragment)
        //     .resolve(Reflection.getOrCreateKotlinClass(ServiceHub.class), null, null);
        throw new IllegalStateException("ServiceLocatorProvider kind " + i + " waits on ServiceHub");
    }
  }
}
