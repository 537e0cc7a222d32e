package unnamed;

import kotlin.coroutines.Continuation;

/**
 * Owner of the suspending invoke call whose state machine (ValueContinuation2, which keeps the
 * handler it passes the value on to) resumes into it; the continuation comes last.
 */
public interface ChainedSuspendOperator {
    Object invoke(Object value, Continuation continuation);
}
