package unnamed;

import kotlin.coroutines.Continuation;

/**
 * Owner of the suspending handle call whose state machine (ResultSuspendWrapper) resumes into it; the continuation comes last.
 */
public interface SuspendingHandler {
    Object handle(Object input, Continuation continuation);
}
