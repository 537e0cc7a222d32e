package unnamed;

import kotlin.coroutines.Continuation;

/**
 * Owner of the suspending resume call whose state machine (StateContinuation2) resumes into it;
 * the continuation comes last.
 */
public interface StepOwner {
    Object resume(Object input, Continuation continuation);
}
