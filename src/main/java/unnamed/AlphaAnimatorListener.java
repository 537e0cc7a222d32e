/*
 * Listens to an animation and applies each frame's value to a FadeViews owner. The kind byte
 * decides whether the value fades the owner's four views or goes to setFraction.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.View;

public final class AlphaAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    /**
     * Kind 0 and any value other than 1 or 2 fade the views. Kinds 1 and 2 both pass the value to
     * setFraction.
     */
    public final byte kind;
    public final FadeViews owner;

    public AlphaAnimatorListener(FadeViews owner, byte kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        byte kind = this.kind;
        FadeViews owner = this.owner;
        switch (kind) {
            case 0: {
                // The cast needs an animator that produces Float values, such as one built with
                // ValueAnimator.ofFloat; any other value type throws ClassCastException.
                float value = (Float) animator.getAnimatedValue();
                View view = owner.firstView;
                // Each view is read from the owner on every frame and skipped when null, so a view
                // can be absent or assigned later without stopping the animation.
                if (view != null) view.setAlpha(value);
                view = owner.secondView;
                if (view != null) view.setAlpha(value);
                view = owner.thirdView;
                if (view != null) view.setAlpha(value);
                view = owner.fourthView;
                if (view != null) view.setAlpha(value);
                return;
            }
            case 1: {
                owner.setFraction((Float) animator.getAnimatedValue());
                return;
            }
            case 2: {
                owner.setFraction((Float) animator.getAnimatedValue());
                return;
            }
            default: {
                float value = (Float) animator.getAnimatedValue();
                View view = owner.firstView;
                if (view != null) view.setAlpha(value);
                view = owner.secondView;
                if (view != null) view.setAlpha(value);
                view = owner.thirdView;
                if (view != null) view.setAlpha(value);
                view = owner.fourthView;
                if (view != null) view.setAlpha(value);
                return;
            }
        }
    }
}
