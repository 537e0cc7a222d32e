package unnamed;

import kotlin.coroutines.Continuation;

/**
 * Owner of the suspending handle call whose state machine (StateMachineContinuation) resumes into
 * it; the continuation comes last.
 */
public interface ActionHandler {
    Object handle(Object input, Continuation continuation);
}
