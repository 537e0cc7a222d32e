/*
 * Wraps SystemClock.elapsedRealtime as a function reference, shared through a single static
 * instance. get boxes the reading as a Long for Supplier callers, and now returns the primitive
 * value.
 */
package unnamed;

import android.os.SystemClock;

public final class ElapsedRealtimeFunction extends FunctionReferenceBase implements Supplier {

    public static final ElapsedRealtimeFunction ELAPSED_REALTIME = new ElapsedRealtimeFunction(0, SystemClock.class, "elapsedRealtime", "elapsedRealtime()J", 0);

    @Override
    public final Object get() {
        // elapsedRealtime counts milliseconds since boot, including deep sleep, and is not
        // affected by changes to the wall clock.
        return Long.valueOf(SystemClock.elapsedRealtime());
    }

    /** The clock's reading in milliseconds, as the filter cache's backoff reads it. */
    public final long now() {
        return SystemClock.elapsedRealtime();
    }

    public ElapsedRealtimeFunction(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }
}
