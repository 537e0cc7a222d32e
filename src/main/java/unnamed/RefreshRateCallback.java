/*
 * Tracks display 0's refresh period and its latest frame time using Choreographer and
 * DisplayManager. start registers for display changes, schedules a frame callback and computes the
 * period. Each frame records its time and reposts itself 500 ms later. A change on display 0
 * recomputes the period. stop unregisters, drops the callback and resets both fields to the same
 * sentinel used when the display cannot be read.
 */
package unnamed;

import android.hardware.display.DisplayManager;
import android.view.Choreographer;
import android.view.Display;

public final class RefreshRateCallback extends FrameRateBase implements Choreographer.FrameCallback {
    @Override
    public final void doFrame(long frameTimeNanos) {
        this.lastFrameTimeNanos = frameTimeNanos;
        // Removing before reposting keeps at most one pending callback, so frames are sampled
        // about every 500 ms.
        this.choreographer.removeFrameCallback(this);
        this.choreographer.postFrameCallbackDelayed(this, 500L);
    }

    @Override
    public final void onDisplayChanged(int displayId) {
        // Only display 0 is tracked; changes on any other id are ignored.
        if (displayId != 0) {
            return;
        }
        // The frame callback is restarted so the next frame time is taken under the new refresh
        // rate.
        this.choreographer.removeFrameCallback(this);
        this.choreographer.postFrameCallback(this);
        Display display = this.displayManager.getDisplay(0);
        long period = -9223372036854775807L;
        if (display != null) {
            // Period in nanoseconds is 1e9 divided by the rate; example: 60 Hz gives 16666666 and
            // 90 Hz gives 11111111.
            period = (long) (1.0E9d / display.getRefreshRate());
        } else {
            Logger2.warn("Unable to query display refresh rate");
        }
        this.refreshPeriodNanos = period;
    }

    @Override
    public final void start() {
        // Registration comes first so a rate change right after start still reaches
        // onDisplayChanged.
        this.displayManager.registerDisplayListener(this, CacheUtil.createHandler(null));
        this.choreographer.removeFrameCallback(this);
        this.choreographer.postFrameCallback(this);
        Display display = this.displayManager.getDisplay(0);
        long period = -9223372036854775807L;
        if (display != null) {
            period = (long) (1.0E9d / display.getRefreshRate());
        } else {
            Logger2.warn("Unable to query display refresh rate");
        }
        this.refreshPeriodNanos = period;
    }

    @Override
    public final void stop() {
        this.displayManager.unregisterDisplayListener(this);
        this.choreographer.removeFrameCallback(this);
        // Both fields go back to the same sentinel the period gets when the display cannot be
        // queried.
        this.lastFrameTimeNanos = -9223372036854775807L;
        this.refreshPeriodNanos = -9223372036854775807L;
    }

    public RefreshRateCallback(Choreographer choreographer, DisplayManager displayManager) {
        super(choreographer, displayManager);
    }
}
