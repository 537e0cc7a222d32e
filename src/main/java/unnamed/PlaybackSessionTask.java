/*
 * Runnable with two jobs picked by constructor. Mode 0 jumps a direct-conversation list to the top
 * when enabled and the two strings differ, then rebinds the activity's scroll listener to the
 * current RecyclerView. Mode 1 opens a MediaMetricsManager playback session, registers it with the
 * player's analytics listeners when enabled, and stores its session id in the holder's context
 * under the holder's lock.
 */
package unnamed;

import android.content.Context;
import android.media.metrics.LogSessionId;
import android.media.metrics.MediaMetricsManager;

import com.fenbevex.tusky.components.conversation.direct.DirectConversationActivity;

public final class PlaybackSessionTask implements Runnable {

    /**
     * 0 for the conversation constructor, 1 for the playback one; run() casts input, owner and
     * host by this value, so each field holds the type its constructor gave it.
     */
    public final byte mode;

    public final boolean enabled;
    public final Object input;
    public final Object owner;
    public final Object host;

    public PlaybackSessionTask(boolean enabled, String input, String owner, DirectConversationActivity host) {
        mode = 0;
        this.enabled = enabled;
        this.input = input;
        this.owner = owner;
        this.host = host;
    }

    public PlaybackSessionTask(Context input, boolean enabled, PlayerCore owner, MediaSessionHolder host) {
        mode = 1;
        this.input = input;
        this.enabled = enabled;
        this.owner = owner;
        this.host = host;
    }

    @Override
    public final void run() {

        switch (mode) {
            case 0:
                String input = (String) this.input;
                String owner = (String) this.owner;
                boolean enabled = this.enabled;
                DirectConversationActivity host = (DirectConversationActivity) this.host;

                // No scroll when disabled or when equalsNullSafe reports the two strings equal.
                if (enabled && !ObjectChecks.equalsNullSafe(input, owner)) {
                    host.getBinding().recyclerView.scrollToPosition(0);
                }
                VisibleTextScrollListener scrollListener = host.scrollListener;
                if (scrollListener != null) {
                    scrollListener.setRecyclerView(host.getBinding().recyclerView);
                }
                break;
            default:
                Context context = (Context) this.input;
                boolean attached = this.enabled;
                PlayerCore connection4 = (PlayerCore) this.owner;
                MediaSessionHolder delegate = (MediaSessionHolder) this.host;

                // getSystemService can return null when the service is absent; session then stays
                // null and the task only logs a warning and stops.
                MediaMetricsManager xManager = (MediaMetricsManager) context.getSystemService(Context.MEDIA_METRICS_SERVICE);

                MetricsSession session = xManager == null ? null :
                        new MetricsSession(context, xManager.createPlaybackSession());

                if (session == null) {
                    Logger2.warn("MediaMetricsService unavailable.");
                    return;
                }
                if (attached) {
                    AnalyticsRelay eventLogger = connection4.analytics;
                    eventLogger.getClass();
                    eventLogger.listeners.add(session);
                }

                LogSessionId sessionId = session.playbackSession.getSessionId();
                synchronized (delegate) {
                    ParserContext access = delegate.sessionContext;
                    access.getClass();

                    LogSessionId currentSessionId = (LogSessionId) access.n;
                    LogSessionId LOG_SESSION_ID_NONE = LogSessionId.LOG_SESSION_ID_NONE;

                    // checkState throws IllegalStateException when the stored id fails the check,
                    // so the new id is written only after it passes, while the holder's lock is
                    // held.
                    androidx.media3.common.util.Assertions.checkState(LogSessionIds.isNone(currentSessionId));
                    access.n = sessionId;
                }

                break;
        }
    }

}
