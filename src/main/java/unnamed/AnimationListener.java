package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Ends a pane's back animation (kind 2): unless it was cancelled for a newer one, the controller
 * drops the animator, puts the pane's view back as it was and runs the callback.
 */
public final class AnimationListener extends AnimatorListenerAdapter {
    public final byte kind;
    public final PaneBackController controller;
    public final Provider2 callback;
    public boolean cancelled;

    public AnimationListener(byte kind, PaneBackController controller, Provider2 callback, boolean cancelled) {
        this.kind = kind;
        this.controller = controller;
        this.callback = callback;
        this.cancelled = cancelled;
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
        this.cancelled = true;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        if (this.cancelled) {
            return;
        }
        PaneBackController controller = this.controller;
        controller.animator = null;
        controller.restoreViewState();
        this.callback.run();
    }
}
