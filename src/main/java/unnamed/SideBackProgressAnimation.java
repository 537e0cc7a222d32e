/*
 * Scales a side-anchored view from back-gesture progress, pinned to the edge its gravity names.
 * applyBackProgress interpolates the progress and turns three dimension resources into scale
 * deltas relative to the view's size. It scales the view, then scales each direct child using
 * pivots given in the container's coordinates.
 */
package unnamed;

import android.content.res.Resources;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.motion.MaterialBackAnimationHelper;

import social.ree.chudsky.R;

public final class SideBackProgressAnimation extends MaterialBackAnimationHelper {
    /**
     * Horizontal shrink limit in pixels; the three limits are read from resources once, in the
     * constructor.
     */
    public final float maxScaleXDistanceShrink;
    public final float maxScaleXDistanceGrow;
    public final float maxScaleYDistance;

    public SideBackProgressAnimation(View targetView) {
        super(targetView);
        Resources resources = targetView.getResources();
        this.maxScaleXDistanceShrink =
                resources.getDimension(R.dimen.m3_back_progress_side_container_max_scale_x_distance_shrink);
        this.maxScaleXDistanceGrow =
                resources.getDimension(R.dimen.m3_back_progress_side_container_max_scale_x_distance_grow);
        this.maxScaleYDistance =
                resources.getDimension(R.dimen.m3_back_progress_side_container_max_scale_y_distance);
    }

    public final void applyBackProgress(float progress, boolean start, int gravity) {
        float progressAfterInterpolation = interpolateProgress(progress);
        View targetView = view;
        // Resolves start and end gravity against the layout direction, then keeps only the
        // horizontal bits; 3 is Gravity.LEFT.
        int absoluteGravity = Gravity.getAbsoluteGravity(gravity, targetView.getLayoutDirection()) & 3;
        boolean isLeftGravity = absoluteGravity == 3;
        // Grows when start matches left gravity and shrinks otherwise. Example: left gravity with
        // start true grows, and left gravity with start false shrinks.
        boolean isMovingToLeft = start == isLeftGravity;
        int childCount = targetView.getWidth();
        int height = targetView.getHeight();
        float origTransX = childCount;
        // A view that has not been laid out has zero size, and dividing by it below would not give
        // a usable scale, so the call does nothing.
        if (origTransX <= 0.0f || height <= 0.0f) {
            return;
        }
        // Limits become fractions of the view's size. For example, a 24px grow limit on a
        // 240px-wide view gives 0.1, so full progress sets scaleX to 1.1.
        float normalizedXDiffShrink = maxScaleXDistanceShrink / origTransX;
        float normalizedXDiffGrow = maxScaleXDistanceGrow / origTransX;
        float normalizedYDiffShrink = maxScaleYDistance / height;
        // Pivots on the gravity edge: x 0 for left, the full width otherwise.
        targetView.setPivotX(isLeftGravity ? 0.0f : origTransX);
        float scaleXDelta = MotionConstants.lerp(0.0f, isMovingToLeft ? normalizedXDiffGrow : -normalizedXDiffShrink, progressAfterInterpolation);
        float scaleX = scaleXDelta + 1.0f;
        float scaleY = 1.0f - MotionConstants.lerp(0.0f, normalizedYDiffShrink, progressAfterInterpolation);
        // On NaN the current scale is left unchanged.
        if (Float.isNaN(scaleX) || Float.isNaN(scaleY)) {
            return;
        }
        targetView.setScaleX(scaleX);
        targetView.setScaleY(scaleY);
        if (!(targetView instanceof ViewGroup)) {
            return;
        }
        int index = 0;
        while (true) {
            ViewGroup group = (ViewGroup) targetView;
            if (index < group.getChildCount()) {
                View child = group.getChildAt(index);
                float origTransX2 = isLeftGravity ? (childCount - child.getRight()) + child.getWidth() : -child.getLeft();
                child.setPivotX(origTransX2);
                child.setPivotY(-child.getTop());
                float scaleXDiff = 1.0f;
                // Example: with delta 0.1, scaleX 1.1 and scaleY 0.95, each child gets X 0.9 and Y
                // about 1.04; when shrinking, child X stays 1.
                float scaleX2 = isMovingToLeft ? 1.0f - scaleXDelta : 1.0f;
                // Guards the division: with scaleY at 0, the child's Y scale stays 1.
                if (scaleY != 0.0f) {
                    scaleXDiff = (scaleX / scaleY) * scaleX2;
                }
                if (!Float.isNaN(scaleX2) && !Float.isNaN(scaleXDiff)) {
                    child.setScaleX(scaleX2);
                    child.setScaleY(scaleXDiff);
                }
                index++;
            } else {
                return;
            }
        }
    }
}
