/*
 * Function reference to System.currentTimeMillis usable as a Provider2: invoke returns the current
 * time in epoch milliseconds, boxed as a Long, and INSTANCE is the one shared zero-argument
 * reference.
 */
package unnamed;

import kotlin.jvm.internal.FunctionReferenceImpl;

public final class CurrentTimeMillisFunction3 extends FunctionReferenceImpl implements Provider2 {
   public static final CurrentTimeMillisFunction3 INSTANCE = new CurrentTimeMillisFunction3(0, System.class, "currentTimeMillis", "currentTimeMillis()J", 0);

   public CurrentTimeMillisFunction3(int arity, Class owner, String name, String signature, int flags) {
      super(arity, owner, name, signature, flags);
   }

   @Override
   public final Object invoke() {
      return System.currentTimeMillis();
   }
}
