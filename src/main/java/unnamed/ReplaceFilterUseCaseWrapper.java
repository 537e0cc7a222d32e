package unnamed;

import kotlin.coroutines.Continuation;

/**
 * Owner of the suspending replaceFilter call whose state machine (SuspendStateWrapper30) resumes into it; the continuation comes last.
 */
public interface ReplaceFilterUseCaseWrapper {
    Object replaceFilter(Object first, Object second, Continuation continuation);
}
