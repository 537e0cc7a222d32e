/*
 * Resumes its continuation at most once, coordinating through an int decision field read and
 * swapped atomically with Unsafe. A result that arrives while still undecided is only recorded by
 * a compare-and-swap from 0 to 2. Once the state is 1, tryResume resumes the intercepted
 * continuation through resumeCancellableWith with the unwrapped result.
 */
package unnamed;

import sun.misc.Unsafe;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.internal.DispatchedContinuationKt;

public final class ResumeOnce extends ScopedCoroutine {
    /**
     * Offset of _decision$volatile for the Unsafe reads and swaps; the field name in the static
     * block must match the declaration.
     */
    public static final long DECISION_OFFSET;
    private volatile int _decision$volatile;

    static {
        try {
            DECISION_OFFSET = UnsafeHolder.UNSAFE.objectFieldOffset(ResumeOnce.class.getDeclaredField("_decision$volatile"));
        } catch (Throwable thrown) {
            // Lookup failures are rethrown as they are through sneakyThrow, without wrapping.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final void resumeWith(Object result) {
        tryResume(result);
    }

    // Decision states: 0 = undecided, 1 = suspended, 2 = resumed
    @Override
    public final void tryResume(Object value) {
        Unsafe unsafe;
        long offset;
        do {
            unsafe = UnsafeHolder.UNSAFE;
            offset = DECISION_OFFSET;
            int decision = unsafe.getIntVolatile(this, offset);
            if (decision != 0) {
                if (decision == 1) {
                    DispatchedContinuationKt.resumeCancellableWith(CommonUtils2.intercepted(continuation), DrawerUtils.unwrapResult(value));
                    return;
                }
                TextUtils2.illegalState("Already resumed");
                return;
            }
        } while (!unsafe.compareAndSwapInt(this, offset, 0, 2));
    }

    public ResumeOnce(Continuation continuation, SuspendFlow context) {
        super(continuation, context);
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
