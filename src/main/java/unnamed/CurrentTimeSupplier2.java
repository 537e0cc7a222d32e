/*
 * Singleton function reference to System.currentTimeMillis exposed as a Provider2; each invoke
 * returns the current wall-clock time in milliseconds as a boxed Long.
 */
package unnamed;

import kotlin.jvm.internal.FunctionReferenceImpl;

public final class CurrentTimeSupplier2 extends FunctionReferenceImpl implements Provider2 {
  public static final CurrentTimeSupplier2 INSTANCE =
      new CurrentTimeSupplier2(0, System.class, "currentTimeMillis", "currentTimeMillis()J", 0);

  @Override
  public final Object invoke() {
    return System.currentTimeMillis();
  }

  public CurrentTimeSupplier2(int arity, Class owner, String name, String signature, int flags) {
    super(arity, owner, name, signature, flags);
  }
}
