package unnamed;

import kotlin.coroutines.Continuation;

/**
 * Owner of the suspending loadMore call whose state machine (SuspendCallContinuation6) resumes into it; the continuation comes last.
 */
public interface ViewThreadViewModel3 {
    Object loadMore(Object first, Object second, Continuation continuation);
}
