package unnamed;

import kotlin.coroutines.Continuation;

/**
 * Owner of the suspending load call whose state machine (ViewModelContinuation) resumes into it; the continuation comes last.
 */
public interface RepositoryHost {
    Object load(Object input, Continuation continuation);
}
