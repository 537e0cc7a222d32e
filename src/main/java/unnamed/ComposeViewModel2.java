package unnamed;

import kotlin.coroutines.Continuation;

/**
 * Owner of the suspending P call whose state machine (SuspendResumer) resumes into it, keeping a
 * page token, the items, a search query and a ComposeSource across its suspensions; the
 * continuation comes last.
 */
public interface ComposeViewModel2 {
    Object P(Object input, Object source, Continuation continuation);
}
