/*
 * Switches layout suppression on target in step with a transition. Resume turns it on; pause,
 * cancel and end turn it off.
 */
package unnamed;

import android.view.ViewGroup;

import androidx.transition.Transition;

public final class ViewGroupVisibilityListener extends BaseListener {
    public final ViewGroup target;
    public boolean canceled = false;

    public ViewGroupVisibilityListener(ViewGroup view) {
        this.target = view;
    }

    @Override
    public final void onTransitionPause() {
        AdminServerUiUtils.suppressLayout(this.target, false);
    }

    @Override
    public final void onTransitionEnd(Transition transition) {
        // After a cancel, suppression was already lifted, so end only detaches this listener from
        // the transition.
        if (!this.canceled) {
            AdminServerUiUtils.suppressLayout(this.target, false);
        }
        transition.removeListener(this);
    }

    @Override
    public final void onTransitionResume() {
        AdminServerUiUtils.suppressLayout(this.target, true);
    }

    @Override
    public final void onTransitionCancel(Transition transition) {
        AdminServerUiUtils.suppressLayout(this.target, false);
        this.canceled = true;
    }
}
