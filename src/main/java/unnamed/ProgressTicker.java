/*
 * Watches player progress and reports when it stalls. Each update call takes a snapshot of the
 * current period, the window and period indices, a buffered position and a remaining buffered
 * duration. A changed snapshot is stored, reported through progressHost and followed by a delayed
 * message 1. The same snapshot held for ten minutes dispatches a PlaybackError to the internal
 * player. Leaving the active state reports once and clears started. Calls must come on the
 * player's application thread, which verifyApplicationThread checks.
 */
package unnamed;

import android.os.SystemClock;

import java.util.Objects;
import androidx.media3.common.Timeline;

public final class ProgressTicker {

    public final ConnectionDeps host;

    public long bufferedPositionMs;
    public int periodIndex;
    public long positionMs;

    public boolean started;

    public Object periodUid;
    public int windowIndex;

    public long lastUpdateMs;

    public ProgressTicker(ConnectionDeps host) {
        this.host = host;
    }

    public final void update() {
        // Active means playback state 2, play-when-ready set and the first media item current; any
        // other combination stops tracking.
        boolean isActive = host.player.getPlaybackState() == 2
                && host.player.getPlayWhenReady()
                && host.player.getCurrentMediaItemIndex() == 0;

        if (!isActive) {
            if (started) {
                host.progressHost.sendUpdate(1);
            }

            started = false;
            return;
        }

        Timeline timeline = host.player.getCurrentTimeline();
        Object periodUid;
        if (timeline.isEmpty()) {
            periodUid = null;
        } else {
            periodUid = timeline.getUidOfPeriod(host.player.getCurrentPeriodIndex());
        }
        int windowIndex = host.player.getWindowIndex();
        int periodIndex = host.player.getPeriodIndex();

        host.player.verifyApplicationThread();
        long unAdjustedCurrentPosition;
        // During an ad, the buffered position is the ad's buffered position when the loading
        // period is the playing one, and the player duration otherwise. Outside ads it is the
        // content buffered position.
        if (host.player.isPlayingAd()) {
            if (host.player.playbackInfo.loadingPeriodId.equals(host.player.playbackInfo.periodId)) {
                unAdjustedCurrentPosition = androidx.media3.common.util.Util.usToMs(host.player.playbackInfo.bufferedPositionUs);
            } else {
                unAdjustedCurrentPosition = host.player.getDuration();
            }
        } else {
            unAdjustedCurrentPosition = host.player.getContentBufferedPosition();
        }
        // position subtracts the window's start and floors at zero; duration is the total buffered
        // time beyond that, also floored at zero. For example, buffered 5000 ms at window start 0
        // with 8000 ms total buffered gives position 5000 and duration 3000.
        long position = Math.max(0,
                unAdjustedCurrentPosition - androidx.media3.common.util.Util.usToMs(host.player.getWindowPositionUs()));
        host.player.verifyApplicationThread();
        long duration = Math.max(0,
                (androidx.media3.common.util.Util.usToMs(host.player.playbackInfo.totalBufferedDurationUs)) - position);
        // This adjustment happens after position is derived, so it shifts only the stored value,
        // by the period's offset within its window.
        if (periodUid != null && windowIndex == -1) {
            long periodDurationMs = androidx.media3.common.util.Util.usToMs(timeline.getPeriodByUid(periodUid, host.period).positionInWindowUs);
            unAdjustedCurrentPosition -= periodDurationMs;
        }

        long now = SystemClock.elapsedRealtime();
        long dt = now - lastUpdateMs;

        // started must be true for a match, so the first active call always stores and reports a
        // snapshot.
        boolean sameFields = started
                && Objects.equals(periodUid, this.periodUid)
                && windowIndex == this.windowIndex
                && periodIndex == this.periodIndex
                && unAdjustedCurrentPosition == this.positionMs
                && duration == this.bufferedPositionMs;

        if (!sameFields) {
            started = true;
            lastUpdateMs = now;
            this.periodUid = periodUid;
            this.windowIndex = windowIndex;
            this.periodIndex = periodIndex;
            this.positionMs = unAdjustedCurrentPosition;
            this.bufferedPositionMs = duration;

            host.progressHost.sendUpdate(1);
            host.progressHost.handler.sendEmptyMessageDelayed(1, 600000L);
            return;
        }

        // Nothing has changed for ten minutes: report the player as stuck.
        boolean isDuplicate = dt < 600000L;
        // lastUpdateMs is not moved here, so each later call with an unchanged snapshot dispatches
        // the error again.
        if (!isDuplicate) {
            StuckException stuck = new StuckException(1, 600000);
            host.internalPlayer.handler.dispatchError(new PlaybackError(2, stuck, 1003));
        }
    }

}
