package unnamed;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * Watches the host lifecycle of a LifecycleImageTarget: each lifecycle change makes the target
 * settle its visibility again (it reads the lifecycle state itself).
 */
public final class TargetLifecycleObserver implements LifecycleEventObserver {
    public final LifecycleImageTarget target;

    public TargetLifecycleObserver(LifecycleImageTarget target, byte kind) {
        this.target = target;
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        target.updateVisibility();
    }
}
