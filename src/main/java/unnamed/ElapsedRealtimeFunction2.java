/*
 * Wraps SystemClock.elapsedRealtime as a Kotlin function reference that also serves as a
 * Provider2. Each invoke reads the clock afresh and returns the milliseconds boxed as a Long. The
 * static ELAPSED_REALTIME is the one instance this file makes.
 */
package unnamed;

import android.os.SystemClock;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class ElapsedRealtimeFunction2 extends FunctionReferenceImpl implements Provider2 {
   public static final ElapsedRealtimeFunction2 ELAPSED_REALTIME = new ElapsedRealtimeFunction2(0, SystemClock.class, "elapsedRealtime", "elapsedRealtime()J", 0);

   @Override
   public final Object invoke() {
      return SystemClock.elapsedRealtime();
   }

   public ElapsedRealtimeFunction2(int arity, Class owner, String name, String signature, int flags) {
      super(arity, owner, name, signature, flags);
   }
}
