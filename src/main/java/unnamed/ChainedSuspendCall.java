package unnamed;

import kotlin.coroutines.Continuation;

/**
 * Owner of the suspending adapt call whose state machine (AdaptContinuation) resumes into it; the
 * continuation comes last.
 */
public interface ChainedSuspendCall {
    Object adapt(Object input, Continuation continuation);
}
