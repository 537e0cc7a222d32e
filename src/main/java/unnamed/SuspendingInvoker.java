package unnamed;

import kotlin.coroutines.Continuation;

/**
 * Owner of the suspending invoke and run calls whose state machines (SuspendContinuation28,
 * InvokerRunContinuation) resume into it; the continuation comes last.
 */
public interface SuspendingInvoker {
    Object invoke(Object input, Continuation continuation);

    Object run(Object input, Continuation continuation);
}
