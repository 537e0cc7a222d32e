/*
 * Media clock that advances with real time, scaled by playback speed, once started. The position
 * is a base plus scaled time since startedAtMillis, and resetPosition or a speed change folds the
 * progress so far into a new base.
 */
package unnamed;

import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.util.Util;
import android.os.SystemClock;
import androidx.media3.exoplayer.MediaClock;

public final class SpeedClock implements MediaClock {
  public boolean started;
  /**
   * Holds microseconds, since getPositionUs adds converted elapsed time to it and returns it;
   * startedAtMillis holds elapsedRealtime milliseconds.
   */
  public long baseMillis;
  public long startedAtMillis;
  public PlaybackParameters speedParams;

  @Override
  public final void setPlaybackParameters(PlaybackParameters playbackParameters) {
    if (started) {
      // Keep the position reached at the previous speed.
      resetPosition(getPositionUs());
    }

    speedParams = playbackParameters;
  }

  @Override
  public final long getPositionUs() {
    final long baseMillis = this.baseMillis;

    // speedParams must be set before this runs while started. At speed 1, 500 ms elapsed adds
    // 500,000 us; at speed 2 the same gap adds 1,000,000 us.
    if (started) {
      final long elapsedSinceBase = SystemClock.elapsedRealtime() - startedAtMillis;

      // Normal speed
      if (speedParams.speed == 1f) {
        return baseMillis + Util.msToUs(elapsedSinceBase);
      }

      return baseMillis + speedParams.getMediaTimeUsForPlayoutTimeMs(elapsedSinceBase);
    }

    return baseMillis;
  }

  /**
   * Expects the unit getPositionUs returns; while running, elapsed time counts from now.
   */
  public final void resetPosition(long timeMs) {
    baseMillis = timeMs;
    if (started) {
      startedAtMillis = SystemClock.elapsedRealtime();
    }
  }

  @Override
  public final PlaybackParameters getPlaybackParameters() {
    return speedParams;
  }

  public final void start() {
    if (!started) {
      // Start the clock.
      startedAtMillis = SystemClock.elapsedRealtime();
      started = true;
    }
  }
}
