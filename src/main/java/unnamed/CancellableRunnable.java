/*
 * Runs a one-shot action at most once, guarded by this object's monitor. The first runOnce marks
 * the object cancelled and running under the lock, then runs the action outside it: either the
 * handle's owner runnable, or, when that is null, cancelling the transition and running the helper
 * runnable. Finally it clears running and wakes any threads waiting on the monitor.
 */
package unnamed;

import androidx.transition.Transition;

public final class CancellableRunnable {
    public boolean cancelled;
    public boolean running;
    public Object handle;

    public void runOnce() {
        SettingsListener settingsListener;
        synchronized (this) {
            // Any later call returns here at once, even while the first run is still in progress.
            if (this.cancelled) {
                return;
            }
            this.cancelled = true;
            this.running = true;
            // The handle is read under the lock but used outside it, so the action never runs
            // while the monitor is held.
            settingsListener = (SettingsListener) this.handle;
        }
        try {
            if (settingsListener != null) {
                Runnable runnable = (Runnable) settingsListener.owner;
                Transition cancelSignal = (Transition) settingsListener.value;
                Runnable runnable2 = (Runnable) settingsListener.helper;
                // Without a dedicated runnable, cancel the signal and run the fallback.
                if (runnable != null) {
                    runnable.run();
                } else {
                    cancelSignal.cancel();
                    runnable2.run();
                }
            }
        } finally {
            synchronized (this) {
                this.running = false;
                // Wakes threads waiting on this object for running to become false, even if the
                // action threw.
                notifyAll();
            }
        }
    }
}
