/*
 * Watches a playing Player for stalls. Each poll samples the current period uid, ad indices and
 * position. If the sample stays identical for sourceType milliseconds while playing, it reports a
 * StuckPlayerException through deps.c as an unexpected ExoPlaybackException. Any change restarts
 * the wait and reschedules message 2 on the handler after sourceType milliseconds, and stopping
 * playback cancels that message.
 */
package unnamed;

import android.os.SystemClock;

import androidx.media3.common.Player;
import androidx.media3.common.Timeline;
import androidx.media3.common.util.HandlerWrapper;
import androidx.media3.common.util.StuckPlayerException;
import androidx.media3.exoplayer.ExoPlaybackException;

import java.util.Objects;

public final class PollTimer {
    public final dt7 deps;
    public final int sourceType;
    public boolean pending;
    public Object lastItem;
    public int lastWindowIndex;
    public int lastPeriodIndex;
    public long lastPosition;
    public long startTime;

    public PollTimer(dt7 connectionDeps, int i) {
        this.deps = connectionDeps;
        this.sourceType = i;
    }

    public final void poll() {
        HandlerWrapper messagePool = this.deps.f;
        Player connection = this.deps.a;
        // A player that is not playing is never treated as stuck. The pending message is removed,
        // and the next playing poll starts a fresh sample.
        if (!connection.isPlaying()) {
            if (this.pending) {
                messagePool.removeMessages(2);
            }
            this.pending = false;
            return;
        }
        Timeline timeline = connection.getCurrentTimeline();
        Object item = timeline.isEmpty() ? null : timeline.getUidOfPeriod(connection.getCurrentPeriodIndex());
        int windowIndex = connection.getCurrentAdGroupIndex();
        int periodIndex = connection.getCurrentAdIndexInAdGroup();
        long rawPosition = connection.getCurrentPosition();
        // Outside ads (ad group index -1), the position is made relative to the period by
        // subtracting MediaUtil.Q of the period's positionInWindowUs.
        long position = item != null && windowIndex == -1 ? rawPosition - MediaUtil.Q(timeline.getPeriodByUid(item, this.deps.e).positionInWindowUs) : rawPosition;
        this.deps.d.getClass();
        long elapsedRealtime = SystemClock.elapsedRealtime();
        if (this.pending && Objects.equals(item, this.lastItem) && windowIndex == this.lastWindowIndex && periodIndex == this.lastPeriodIndex && position == this.lastPosition) {
            // For example, with sourceType 10000, a sample unchanged since startTime is reported
            // once 10000 ms of elapsed realtime have passed. Before that, the poll returns without
            // touching the timer.
            if (elapsedRealtime - this.startTime >= ((long) this.sourceType)) {
                si2 playerEmsgHandler = this.deps.c;
                StuckPlayerException exception = new StuckPlayerException(2, this.sourceType);
                playerEmsgHandler.n.Q(ExoPlaybackException.createForUnexpected(exception, 1003));
                return;
            }
            return;
        }
        this.pending = true;
        this.startTime = elapsedRealtime;
        this.lastItem = item;
        this.lastWindowIndex = windowIndex;
        this.lastPeriodIndex = periodIndex;
        this.lastPosition = position;
        messagePool.removeMessages(2);
        messagePool.sendEmptyMessageDelayed(2, this.sourceType);
    }
}
