/*
 * Animator listener with two behaviours chosen by the constructor: mode 0 shows or hides a View
 * around an animation, and mode 1 updates an AnimationHost's state once its animator ends. The
 * cancelled field means something different in each mode.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public final class VisibilityAnimatorListener extends AnimatorListenerAdapter {
    public final byte mode;
    public final Object target;
    public boolean cancelled;

    public VisibilityAnimatorListener(View view, boolean z) {
        this.mode = 0;
        // In mode 0 the flag means the view is being shown: true makes it VISIBLE at start, and
        // false makes it INVISIBLE at end.
        this.cancelled = z;
        this.target = view;
    }

    public VisibilityAnimatorListener(AnimationHost animationHost) {
        this.mode = 1;
        this.target = animationHost;
        this.cancelled = false;
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        switch (this.mode) {
            case 1:
                this.cancelled = true;
                break;
            default:
                super.onAnimationCancel(animator);
                break;
        }
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        Object obj;

        switch (this.mode) {
            case 0:
                if (!this.cancelled) {
                    ((View) this.target).setVisibility(4);
                }
                break;
            default:
                obj = this.target;
                AnimationHost animationHost = (AnimationHost) obj;
                // A cancelled run skips the state change once and clears the flag, so the next run
                // is handled normally.
                if (this.cancelled) {
                    this.cancelled = false;
                } else if (((Float) animationHost.valueAnimator.getAnimatedValue()).floatValue() == 0.0f) {
                    animationHost.state = 0;
                    animationHost.applyState(0);
                } else {
                    animationHost.state = 2;
                    animationHost.view.invalidate();
                }
                break;
        }
    }

    @Override
    public void onAnimationStart(Animator animator) {
        View view;
        switch (this.mode) {
            case 0:
                if (this.cancelled) {
                    view = (View) this.target;
                    view.setVisibility(0);
                    break;
                }
                break;
            default:
                super.onAnimationStart(animator);
                break;
        }
    }
}
