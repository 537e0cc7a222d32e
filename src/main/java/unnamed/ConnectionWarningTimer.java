/*
 * Tracks how long a connection stays in a problem sub-state and reports an error once that
 * sub-state has lasted 600000 ms (ten minutes of elapsedRealtime). checkConnection is meant to be
 * called repeatedly. The first call in a problem sub-state records the time and schedules message
 * 4 on the shared pool after 600000 ms. Later calls in the same sub-state raise an unexpected
 * playback error once that span has passed. Leaving the problem condition cancels the pending
 * message.
 */
package unnamed;

import android.os.SystemClock;
import androidx.media3.exoplayer.ExoPlaybackException;

public final class ConnectionWarningTimer {
    public final ConnectionDeps deps;
    public int lastState;
    public long lastTime;
    public boolean warned;

    public ConnectionWarningTimer(ConnectionDeps deps) {
        this.deps = deps;
    }

    public final void checkConnection() {
        ConnectionDeps deps = this.deps;
        MessagePool messagePool = deps.pool;
        Connection connection = deps.connection;
        int subState = connection.getSubState();
        // Inactive connections, states 1 and 4, and sub-states 0 and 1 count as no problem; only
        // the remaining combinations are timed.
        if (connection.isActive() && connection.getState() != 1 && connection.getState() != 4 && subState != 0 && subState != 1) {
            deps.clock.getClass();
            long elapsedRealtime = SystemClock.elapsedRealtime();
            // A changed sub-state restarts the window: going from sub-state 2 to 3 after 9 minutes
            // resets lastTime and reschedules the message for another 600000 ms.
            if (!warned || this.lastState != subState) {
                this.warned = true;
                this.lastTime = elapsedRealtime;
                this.lastState = subState;
                messagePool.removeMessages(4);
                messagePool.handler.sendEmptyMessageDelayed(4, 600000L);
                return;
            }
            // warned is not cleared after reporting, so every later call in the same sub-state
            // past 600000 ms reports the error again.
            long elapsed = elapsedRealtime - this.lastTime;
            if (elapsed < 600000) {
                return;
            }
            deps.surfaces.host.onError(ExoPlaybackException.createForUnexpected(new WarningMessage(4, 600000), 1003));
            return;
        }
        if (this.warned) {
            messagePool.removeMessages(4);
        }
        this.warned = false;
    }
}
