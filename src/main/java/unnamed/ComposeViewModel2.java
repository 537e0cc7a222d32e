package unnamed;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.sync.Mutex;

/**
 * Owner of the suspending P call whose state machine (SuspendResumer) resumes into it, keeping a
 * page token, the items, a search query and a ComposeSource across its suspensions; the
 * continuation comes last.
 */
public interface ComposeViewModel2 {
    Object P(Object input, Object source, Continuation continuation);

    /** Held for the whole of each send of runSuspend, so sends never overlap. */
    Mutex getLock();

    /** What runSuspend's kind 0 sends (0 sends nothing). */
    int getCount();

    /** The draft runSuspend's kinds 1 and 2 send, or null for none. */
    DraftEntity getCurrentEntry();

    /** Where runSuspend sends to. */
    DraftSender getDraftRequest();
}
