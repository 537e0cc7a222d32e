/*
 * Singleton policy provider that always returns the shared EmptyCoroutineContext instance.
 */
package unnamed;

public final class DispatcherProvider implements PolicyProvider {
   public static final DispatcherProvider INSTANCE = new DispatcherProvider();

   @Override
   public final SuspendFlow getPolicy() {
      return EmptyCoroutineContext.INSTANCE;
   }
}
