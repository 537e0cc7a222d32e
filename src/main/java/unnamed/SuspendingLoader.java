package unnamed;

import kotlin.coroutines.Continuation;

/**
 * Owner of the suspending load call whose state machines (PagedContinuation, SuspendCallContinuation5) resume into it; the continuation comes last.
 */
public interface SuspendingLoader {
    Object load(Object input, Continuation continuation);
}
