package unnamed;

import kotlin.coroutines.Continuation;

/**
 * A flow whose suspending collect the state machine ContinuationState3 resumes into; the
 * continuation comes last.
 */
public interface TransformFlow {
    Object collect(Object collector, Continuation continuation);
}
