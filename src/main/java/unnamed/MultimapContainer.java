package unnamed;

import kotlin.coroutines.Continuation;

/**
 * Owner of the suspending combine call whose state machine (SuspendingContinuation7) resumes into it; the continuation comes last.
 */
public interface MultimapContainer {
    Object combine(Object input, int count, Continuation continuation);
}
