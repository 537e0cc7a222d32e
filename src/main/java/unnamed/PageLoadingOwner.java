package unnamed;

import kotlin.coroutines.Continuation;

/**
 * Owner of the suspending loadPage call whose state machine (ActionRunnable2Continuation) resumes
 * into it; the continuation comes last.
 */
public interface PageLoadingOwner {
    Object loadPage(Object page, Continuation continuation);
}
