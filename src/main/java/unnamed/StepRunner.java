package unnamed;

import kotlin.coroutines.Continuation;

/**
 * Owner of the suspending run call whose state machine (SuspendingCallContinuation) resumes into
 * it with the step to run; the continuation comes last. (ActionRunnable2, the name the frame gives
 * it, is the views' flow collector.)
 */
public interface StepRunner {
    Object run(int step, Continuation continuation);
}
