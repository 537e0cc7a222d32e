package unnamed;

import kotlin.coroutines.Continuation;

/**
 * Owner of the suspending lock calls whose state machines (SuspendContinuation21,
 * ResumeContinuation3, LoadContinuation2, ...) resume into it: each method is a suspend function
 * taking its continuation last.
 */
public interface LockHandle {
    Object lock(Object owner, Continuation continuation);

    Object run(Object owner, Continuation continuation);

    Object acquire(Object owner, Continuation continuation);

    Object process(Object owner, Continuation continuation);

    Object withKeyLock(long key, Object owner, Object action, Continuation continuation);
}
