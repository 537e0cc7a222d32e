package unnamed;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

/**
 * Supplies the {@link CoordinatorLayout.Behavior} associated with an implementing view.
 */
public interface BehaviorHolder {
    /**
     * Implementations return the CoordinatorLayout.Behavior bound to this view.
     */
    CoordinatorLayout.Behavior getBehavior();
}
