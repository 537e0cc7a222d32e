/*
 * Animator listener that, once an animation finishes without being cancelled, calls the bar's K
 * with the stored menu view, index and visibility flag and a final false. A cancel only sets a
 * flag, so the end callback then does nothing.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import androidx.appcompat.widget.ActionMenuView;

import com.google.android.material.bottomappbar.BottomAppBar;

public final class BottomAppBarAnimatorListener2 extends AnimatorListenerAdapter {
    public final BottomAppBar bar;
    public final ActionMenuView menuView;
    public final int targetIndex;
    public final boolean visible;
    /**
     * Starts false and is set only by onAnimationCancel. Android calls onAnimationEnd after a
     * cancel as well, so this flag is what suppresses the follow-up call.
     */
    public boolean cancelled;

    public BottomAppBarAnimatorListener2(BottomAppBar bar, ActionMenuView menuView, int targetIndex, boolean visible) {
        super();
        this.bar = bar;
        this.menuView = menuView;
        this.targetIndex = targetIndex;
        this.visible = visible;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        cancelled = true;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        if (!cancelled) {
            int index = this.targetIndex;
            boolean isVisible = this.visible;
            bar.K(menuView, index, isVisible, false);
        }
    }
}
