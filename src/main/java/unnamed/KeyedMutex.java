package unnamed;

import kotlin.coroutines.Continuation;

/**
 * Owner of the suspending withKeyLock call (a block run under the lock of a key) whose state machine
 * (ScopedContinuation) resumes into it; the continuation comes last.
 */
public interface KeyedMutex {
    Object withKeyLock(long key, Object holder, Object block, Continuation continuation);
}
