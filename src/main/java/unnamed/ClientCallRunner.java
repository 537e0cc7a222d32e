package unnamed;

import kotlin.coroutines.Continuation;

/**
 * Owner of the suspending call whose state machine (SuspendResumeImpl) resumes into it; the
 * continuation comes last.
 */
public interface ClientCallRunner {
    Object call(long value, Object input, Continuation continuation);
}
