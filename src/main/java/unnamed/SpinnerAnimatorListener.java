/*
 * Animator listener for a CircularProgressAnimator whose type picks its behavior. For type 1,
 * onAnimationEnd resets the animator's properties and then passes its drawable to
 * completeCallback, if one is set. For type 0, each onAnimationRepeat advances colorIndex. In all
 * other cases the listener only does the adapter's default.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class SpinnerAnimatorListener extends AnimatorListenerAdapter {

    public final byte type;
    public final CircularProgressAnimator owner;

    public SpinnerAnimatorListener(CircularProgressAnimator owner, byte type) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        switch (type) {
            case 1: {
                super.onAnimationEnd(animator);
                CircularProgressAnimator o = owner;
                o.resetProperties();
                AnimationDoneCallback callback = o.completeCallback;
                if (callback != null) {
                    callback.onAnimationEnd((IndicatorDrawable) o.drawable);
                }
                return;
            }
            default:
                super.onAnimationEnd(animator);
                return;
        }
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
        switch (type) {
            case 0:
                super.onAnimationRepeat(animator);
                CircularProgressAnimator o = owner;
                int len = CircularProgressAnimator.PHASES.length;
                int prev = o.colorIndex;
                // The index moves ahead by PHASES.length and wraps at the number of spec colors,
                // e.g. with 4 phases and 3 colors, index 0 becomes (0 + 4) % 3 = 1.
                o.colorIndex = (prev + len) % o.spec.colors.length;
                return;
            default:
                super.onAnimationRepeat(animator);
                return;
        }
    }
}
