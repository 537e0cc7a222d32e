package unnamed;

import kotlin.coroutines.Continuation;

/**
 * Owner of the suspending invoke call whose state machines (SuspendCallContinuation3,
 * SuspendDispatchContinuation) resume into it; the continuation comes last.
 */
public interface SuspendDispatch {
    Object invoke(Object input, Continuation continuation);
}
