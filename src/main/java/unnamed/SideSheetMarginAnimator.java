/*
 * Drives a side sheet's margin from a ValueAnimator. On each frame it computes a margin from
 * startMargin and the animated fraction, passes it to the behavior's delegate together with
 * layoutParams, and requests a layout.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.sidesheet.SideSheetBehavior;

public final class SideSheetMarginAnimator implements ValueAnimator.AnimatorUpdateListener {
    public final SideSheetBehavior behavior;
    public final ViewGroup.MarginLayoutParams layoutParams;
    public final int startMargin;
    public final View view;

    public SideSheetMarginAnimator(SideSheetBehavior behavior, ViewGroup.MarginLayoutParams layoutParams, int startMargin, View view) {
        this.behavior = behavior;
        this.layoutParams = layoutParams;
        this.startMargin = startMargin;
        this.view = view;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        PostValidator delegate = behavior.a;
        float fraction = valueAnimator.getAnimatedFraction();
        // MotionConstants.c receives startMargin, the current fraction and 0, so the result
        // changes as the fraction moves from 0 to 1.
        delegate.v0(MotionConstants.c(startMargin, fraction, 0), layoutParams);
        // Changing layout params fields alone does not re-run layout, so without this call the new
        // margin would not show until some later layout pass.
        view.requestLayout();
    }
}
