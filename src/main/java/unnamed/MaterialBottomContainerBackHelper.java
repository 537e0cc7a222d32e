/*
 * Shrinks a bottom container in step with back-gesture progress and builds the animation that
 * brings it back. The constructor reads two maximum shrink distances in pixels from dimension
 * resources. b turns them into scale fractions of the view's current size. a animates the view's
 * horizontal and vertical scale, and its children's vertical scale, back to 1.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.res.Resources;
import android.util.Property;
import android.view.View;
import android.view.ViewGroup;

import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

import com.google.android.material.animation.AnimationUtils;
import com.google.android.material.motion.MaterialBackAnimationHelper;

import social.ree.chudsky.R;

public final class MaterialBottomContainerBackHelper extends MaterialBackAnimationHelper<View> {
  /**
   * Largest horizontal shrink, in pixels, reached at full progress.
   */
  public final float g;

  /**
   * Largest vertical shrink, in pixels, reached at full progress.
   */
  public final float h;

  public MaterialBottomContainerBackHelper(View view) {
    super(view);
    Resources resources = view.getResources();
    this.g =
        resources.getDimension(
            R.dimen.m3_back_progress_bottom_container_max_scale_x_distance);
    this.h =
        resources.getDimension(
            R.dimen.m3_back_progress_bottom_container_max_scale_y_distance);
  }

  /**
   * Children only get a SCALE_Y animator, because b changes only their vertical scale.
   */
  public final AnimatorSet a() {
    AnimatorSet set = new AnimatorSet();
    View view = this.view;
    Animator anim1 =
        ObjectAnimator.ofFloat(view, (Property<View, Float>) View.SCALE_X, 1.0f);
    Animator anim2 =
        ObjectAnimator.ofFloat(view, (Property<View, Float>) View.SCALE_Y, 1.0f);
    set.playTogether(anim1, anim2);
    if (view instanceof ViewGroup) {
      ViewGroup container = (ViewGroup) view;

      for (int i = 0; i < container.getChildCount(); i += 1) {
        View child = container.getChildAt(i);
        set.playTogether(
            ObjectAnimator.ofFloat(child, (Property<View, Float>) View.SCALE_Y, 1.0f));
      }
    }
    set.setInterpolator(new FastOutSlowInInterpolator());
    return set;
  }

  /**
   * For example, with width 200, height 100, g = h = 10 and an interpolated progress of 1, the
   * view scales to 0.95 horizontally and 0.9 vertically, and each child gets 0.95 / 0.9, about
   * 1.056, vertically.
   */
  public final void b(float progress) {
    float interpolatedProgress = this.interpolateProgress(progress);
    View view = this.view;
    float width = (float) view.getWidth();
    float height = (float) view.getHeight();
    // An unmeasured view would divide by zero below, so the update is skipped until the view has a
    // size.
    if (width <= 0.0f || height <= 0.0f) {
      return;
    }
    float maxScaleXFactor = this.g / width;
    float maxScaleYFactor = this.h / height;
    float x =
        AnimationUtils.lerp(0.0f, maxScaleXFactor, interpolatedProgress);
    float y =
        AnimationUtils.lerp(0.0f, maxScaleYFactor, interpolatedProgress);
    float scaleFactorX = 1.0f - x;
    float scaleFactorY = 1.0f - y;
    // A NaN scale would leave the view in an invalid state, so such an update is dropped.
    if (Float.isNaN(scaleFactorX) || Float.isNaN(scaleFactorY)) {
      return;
    }
    // Shrink towards the bottom edge; children are rescaled vertically to keep their proportions.
    view.setScaleX(scaleFactorX);
    // A pivot at the full height keeps the bottom edge in place while the height shrinks.
    view.setPivotY(height);
    view.setScaleY(scaleFactorY);
    if (view instanceof ViewGroup) {
      ViewGroup container = (ViewGroup) view;

      for (int i = 0; i < container.getChildCount(); i += 1) {
        View child = container.getChildAt(i);
        // Setting the pivot to -top puts each child's pivot at the parent's top edge, in the
        // child's own coordinates.
        child.setPivotY(-child.getTop());
        // Dividing by the parent's vertical scale cancels its extra vertical squash, so children
        // end up scaled like the horizontal axis; a zero vertical scale falls back to 1 to avoid
        // dividing by zero.
        child.setScaleY(scaleFactorY != 0.0f ? scaleFactorX / scaleFactorY : 1.0f);
      }
    }
  }
}
