/*
 * Coordinates a race between normal completion and cancellation for the thread that created the
 * object, using an int state that is changed only through Unsafe compare-and-swap. onCancelled
 * moves the state from pending (0) to interrupting (2), interrupts the waiter thread, then
 * publishes interrupted (3). complete moves it from pending to completed (1) and cancels the
 * attached disposable. If cancellation won instead, complete waits out state 2 and then clears the
 * current thread's interrupt flag, which is the waiter's flag only when complete runs on the
 * creating thread.
 */
package unnamed;

import sun.misc.Unsafe;

public final class CancellableFuture2 extends JobSupportNode {
    /**
     * Memory offset of _state$volatile, resolved once in the static block; every volatile read,
     * write and CAS on the state goes through it.
     */
    public static final long STATE_OFFSET;
    // 0: pending, 1: completed, 2: interrupting, 3: interrupted
    private volatile int _state$volatile;
    public Cancellable disposable;
    public final Thread waiter = Thread.currentThread();

    static {
        try {
            // A failed field lookup is rethrown unchecked, so class initialization fails instead
            // of leaving STATE_OFFSET unassigned.
            STATE_OFFSET = UnsafeHolder.UNSAFE.objectFieldOffset(CancellableFuture2.class.getDeclaredField("_state$volatile"));
        } catch (Throwable th) {
            throw rethrowUnchecked(th);
        }
    }

    /**
     * Always throws; callers follow it with throw null only so that their branch visibly ends.
     */
    public static void throwIllegalState(int state) {
        throw new IllegalStateException(("Illegal state " + state).toString());
    }

    @Override
    public final boolean handlesException() {
        return true;
    }

    @Override
    public final void onCancelled(Throwable th) {
        Unsafe unsafe;
        long offset;
        int state;
        do {
            unsafe = UnsafeHolder.UNSAFE;
            offset = STATE_OFFSET;
            state = unsafe.getIntVolatile(this, offset);
            // A non-zero state means completion or an earlier cancellation already won, so no
            // interrupt is sent; values outside 0 to 3 are rejected.
            if (state != 0) {
                if (state != 1 && state != 2 && state != 3) {
                    throwIllegalState(state);
                    throw null;
                }
                return;
            }
        } while (!unsafe.compareAndSwapInt(this, STATE_OFFSET, state, 2));
        // The interrupt is sent while the state is still 2, and complete spins on 2, so complete
        // cannot clear the flag before the interrupt has landed.
        this.waiter.interrupt();
        unsafe.putIntVolatile(this, offset, 3);
    }

    public final void complete() {
        while (true) {
            Unsafe unsafe = UnsafeHolder.UNSAFE;
            long offset = STATE_OFFSET;
            int state = unsafe.getIntVolatile(this, offset);
            if (state != 0) {
                if (state != 2) {
                    if (state != 3) {
                        throwIllegalState(state);
                        throw null;
                    }
                    // Cancellation finished first; this clears the interrupt flag that onCancelled
                    // set, so it does not leak into later work on this thread.
                    Thread.interrupted();
                    return;
                }
                // Wait until the pending interrupt has been delivered.
                continue;
            }
            // Winning this CAS to 1 makes every later onCancelled return without interrupting;
            // only then is the disposable cancelled.
            if (unsafe.compareAndSwapInt(this, offset, state, 1)) {
                Cancellable cancellable = this.disposable;
                if (cancellable != null) {
                    cancellable.cancel();
                }
                return;
            }
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
