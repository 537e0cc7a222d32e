package unnamed;

import kotlin.coroutines.Continuation;

/**
 * The owner of a suspending runSuspend, whose suspensions RunSuspendContinuation keeps: a resumed
 * frame re-enters runSuspend with itself as the continuation.
 */
public interface SuspendOwner {
    Object runSuspend(Continuation continuation);
}
