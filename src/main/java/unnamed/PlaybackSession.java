package unnamed;

import kotlin.coroutines.Continuation;

/**
 * Owner of the suspending handle call whose state machine (SuspendContinuation14) resumes into it,
 * keeping a ChannelSession across its suspensions; the continuation comes last.
 */
public interface PlaybackSession {
    Object handle(Object input, Continuation continuation);
}
