package unnamed;

import kotlin.coroutines.Continuation;

/**
 * Owner of the suspending process call whose state machine (ProcessContinuation3) resumes into
 * it; the continuation comes last.
 */
public interface Processor {
    Object process(Object input, Continuation continuation);
}
