package unnamed;

import kotlin.coroutines.Continuation;

/**
 * Owner of the suspending resume call whose state machine (SuspendWrapperContinuation) resumes into it.
 */
public interface CoroutineOwner {
    Object resume(Continuation continuation);
}
