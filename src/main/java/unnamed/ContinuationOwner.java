package unnamed;

import kotlin.coroutines.Continuation;

/**
 * Owner of the suspending execute call whose state machine (DelegatingContinuation3) resumes into it.
 */
public interface ContinuationOwner {
    Object execute(Continuation continuation);
}
