package unnamed;

import kotlin.coroutines.Continuation;

/**
 * Owner of the suspending googleRegister call whose state machine (SuspendContinuation17) resumes into it; the continuation comes last.
 */
public interface SenderAccount {
    Object googleRegister(Object input, Continuation continuation);
}
