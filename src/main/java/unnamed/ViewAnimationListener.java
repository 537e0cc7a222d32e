/*
 * Animator listener whose kind byte picks which views of an AnimatedViews it shows or hides when
 * an animation starts and ends. Kinds 0 and 1 hide or show the top, center, bottom and extra views
 * and run the progress view's own animator towards 0 or 1. Kinds 2 and 3 hide the controls at the
 * start and show them at the end. Kind 4 shows the side view at the start and hides the overlay at
 * the end, and kind 5 does the reverse. Visibility values are Android's: 0 VISIBLE, 4 INVISIBLE.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;

public final class ViewAnimationListener extends AnimatorListenerAdapter {
    public final byte kind;
    public final AnimatedViews views;

    public ViewAnimationListener(AnimatedViews animatedViews, byte b) {
        this.kind = b;
        this.views = animatedViews;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public void onAnimationEnd(Animator animator) {
        // Kind 1 has no end step and falls through to the default, AnimatorListenerAdapter's empty
        // method.
        byte b = this.kind;
        AnimatedViews animatedViews = this.views;
        switch (b) {
            case 0:
                // A null view is skipped; INVISIBLE keeps the layout space the views take up.
                View view = animatedViews.topView;
                if (view != null) {
                    view.setVisibility(4);
                }
                View view2 = animatedViews.centerView;
                if (view2 != null) {
                    view2.setVisibility(4);
                }
                View view3 = animatedViews.bottomView;
                if (view3 != null) {
                    view3.setVisibility(4);
                }
                View view4 = animatedViews.extraView;
                if (view4 != null) {
                    view4.setVisibility(4);
                    return;
                }
                return;
            case 2:
                // The controls come back only when the animation ends, after
                // setControlsVisibility(4) hid them at its start.
                animatedViews.setControlsVisibility(0);
                return;
            case 3:
                animatedViews.setControlsVisibility(0);
                return;
            case 4:
                View view5 = animatedViews.overlayView;
                if (view5 != null) {
                    view5.setVisibility(4);
                    return;
                }
                return;
            case 5:
                View view6 = animatedViews.sideView;
                if (view6 != null) {
                    view6.setVisibility(4);
                    return;
                }
                return;
            default:
                super.onAnimationEnd(animator);
                return;
        }
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationStart(Animator animator) {
        int i2 = 4;
        byte b = this.kind;
        AnimatedViews animatedViews = this.views;
        switch (b) {
            case 0:
                View view = animatedViews.progressView;
                // Only an AnimatingView is animated, and not while extraPinned is set; otherwise
                // the start step does nothing.
                if ((view instanceof AnimatingView) && !animatedViews.extraPinned) {
                    ValueAnimator valueAnimator = ((AnimatingView) view).animator;
                    // A running animator is cancelled first, so the new range replaces it instead
                    // of letting the old run finish.
                    if (valueAnimator.isStarted()) {
                        valueAnimator.cancel();
                    }
                    // The run starts from the current progress, so it does not jump: from 0.4 it
                    // goes to 0 over 250 ms.
                    valueAnimator.setFloatValues(((AnimatingView) animatedViews.progressView).progress, 0.0f);
                    valueAnimator.setDuration(250L);
                    valueAnimator.start();
                    return;
                }
                return;
            case 1:
                View view2 = animatedViews.topView;
                if (view2 != null) {
                    view2.setVisibility(0);
                }
                View view3 = animatedViews.centerView;
                if (view3 != null) {
                    view3.setVisibility(0);
                }
                View view4 = animatedViews.bottomView;
                if (view4 != null) {
                    view4.setVisibility(0);
                }
                View view5 = animatedViews.extraView;
                if (view5 != null) {
                    // The extra view becomes visible only while extraPinned is set; otherwise it
                    // stays INVISIBLE.
                    if (animatedViews.extraPinned) {
                        i2 = 0;
                    }
                    view5.setVisibility(i2);
                }
                View view6 = animatedViews.progressView;
                if ((view6 instanceof AnimatingView) && !animatedViews.extraPinned) {
                    AnimatingView animatingView = (AnimatingView) view6;
                    ValueAnimator valueAnimator2 = animatingView.animator;
                    if (valueAnimator2.isStarted()) {
                        valueAnimator2.cancel();
                    }
                    // hidden is cleared before the animator runs towards 1.
                    animatingView.hidden = false;
                    valueAnimator2.setFloatValues(((AnimatingView) animatedViews.progressView).progress, 1.0f);
                    valueAnimator2.setDuration(250L);
                    valueAnimator2.start();
                    return;
                }
                return;
            case 2:
                animatedViews.setControlsVisibility(4);
                return;
            case 3:
                animatedViews.setControlsVisibility(4);
                return;
            case 4:
                View view7 = animatedViews.sideView;
                if (view7 != null) {
                    view7.setVisibility(0);
                    // The side view is shifted right by its own width, e.g. 300 px for a 300 px
                    // wide view, and its content is scrolled by the same amount.
                    view7.setTranslationX(view7.getWidth());
                    view7.scrollTo(view7.getWidth(), 0);
                    return;
                }
                return;
            // Kind 5 and any other unlisted kind show the overlay view.
            default:
                View view8 = animatedViews.overlayView;
                if (view8 != null) {
                    view8.setVisibility(0);
                    return;
                }
                return;
        }
    }
}
