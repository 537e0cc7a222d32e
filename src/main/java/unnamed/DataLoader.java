package unnamed;

import kotlin.coroutines.Continuation;

/**
 * Owner of the suspending load call whose state machine (ResumeContinuation4) resumes into it,
 * keeping a key, a mutex, the keys seen and a retry count across its suspensions; the
 * continuation comes last.
 */
public interface DataLoader {
    Object load(Object input, long key, long retryCount, Continuation continuation);
}
