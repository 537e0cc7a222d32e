package unnamed;

import android.animation.ValueAnimator;
import android.view.View;

/**
 * A view drawn in one of its show/hide states, whose show/hide animator VisibilityAnimatorListener's
 * mode 1 follows: at the animator's end the state is 0 (hidden) when it ran down to 0, else 2
 * (shown).
 */
public final class AnimationHost {
    public final View view;
    public final ValueAnimator valueAnimator;
    public int state;

    public AnimationHost(View view, ValueAnimator valueAnimator) {
        this.view = view;
        this.valueAnimator = valueAnimator;
    }

    /** Takes the state and draws the view again in it. */
    public final void applyState(int state) {
        this.state = state;
        this.view.invalidate();
    }
}
