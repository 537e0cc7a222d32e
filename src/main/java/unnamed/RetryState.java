/*
 * A plain mutable holder of counters, flags, a position and paging values, with no logic of its
 * own.
 */
package unnamed;

public final class RetryState {
    public int retryCount;
    public int maxRetries;

    public int timeoutSeconds;
    public boolean enabled;
    public boolean active;
    public int position;

    public PlaybackAudioAttributes listener;
    public int offset;

    public int limit;
    public boolean hasMore;

    public boolean finished;
}
