package unnamed;

import kotlin.coroutines.Continuation;

/**
 * Owner of the suspending invokeOwner call whose state machine (OwnerContinuation) resumes into it;
 * the continuation comes last.
 */
public interface OwnerHandle {
    Object invokeOwner(Object input, Continuation continuation);
}
