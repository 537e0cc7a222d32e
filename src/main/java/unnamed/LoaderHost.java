package unnamed;

import kotlin.coroutines.Continuation;

/**
 * Owner of the suspending load call whose state machine (OwnedContinuation) resumes into it.
 */
public interface LoaderHost {
    Object load(Continuation continuation);
}
