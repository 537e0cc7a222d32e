package unnamed;

/**
 * The channel a PlaybackSession handle keeps across its suspensions (SuspendContinuation14) and
 * that joinAndWait waits on; no file reads a member of it.
 */
public interface ChannelSession {
}
