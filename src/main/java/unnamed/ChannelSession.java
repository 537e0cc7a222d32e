package unnamed;

import kotlinx.coroutines.Deferred;
import kotlinx.coroutines.flow.Flow;

/**
 * The channel a PlaybackSession handle keeps across its suspensions (SuspendContinuation14) and
 * that joinAndWait waits on: the events it delivers while open and the result it ends with.
 */
public interface ChannelSession {
    Flow getEvents();

    Deferred getResult();
}
