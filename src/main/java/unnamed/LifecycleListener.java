package unnamed;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * Watches the lifecycle that holds a TargetLoadTracker's view: each change makes the tracker check
 * the view's visibility again, so its targets hear when it flips.
 */
public final class LifecycleListener implements LifecycleEventObserver {
    public final TargetLoadTracker tracker;

    public LifecycleListener(TargetLoadTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        tracker.onGlobalLayout();
    }
}
