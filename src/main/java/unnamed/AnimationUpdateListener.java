/*
 * On every animator frame, each visual property of the controller's content view is set linearly
 * between the two Look snapshots as start + (target - start) * fraction. Corner radius and scrim
 * progress are written back into the controller's fields rather than only onto the view. The
 * outline is rebuilt only when the radius really moves, and the scrim drawable's alpha follows the
 * interpolated scrim.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.View;

/**
 * Moves a pane from the look it had when the animation started towards the target look, by the
 * animator's value (0 to 1).
 */
public final class AnimationUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final PaneBackController controller;
    public final Look start;
    public final Look target;

    public AnimationUpdateListener(PaneBackController controller, Look start, Look target) {
        this.controller = controller;
        this.start = start;
        this.target = target;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        // Assumes a float animator. With fraction 0.25, start scale 0.9 and target scale 1.0, the
        // scale is 0.925.
        float fraction = (Float) animator.getAnimatedValue();
        Look start = this.start;
        Look target = this.target;
        PaneBackController controller = this.controller;
        View view = controller.contentView;
        // One value on both axes keeps the view's aspect ratio.
        float scale = start.scale + (target.scale - start.scale) * fraction;
        view.setScaleX(scale);
        view.setScaleY(scale);
        view.setTranslationX(start.translationX + (target.translationX - start.translationX) * fraction);
        view.setTranslationY(start.translationY + (target.translationY - start.translationY) * fraction);
        view.setAlpha(start.alpha + (target.alpha - start.alpha) * fraction);
        float cornerRadius = start.cornerRadius + (target.cornerRadius - start.cornerRadius) * fraction;
        // Skips invalidateOutline on frames where start and target radius are equal.
        if (controller.currentCornerRadius != cornerRadius) {
            controller.currentCornerRadius = cornerRadius;
            view.invalidateOutline();
        }
        float scrim = start.scrim + (target.scrim - start.scrim) * fraction;
        controller.scrimProgress = scrim;
        // The scrim is scaled by the controller's scrimAlpha into 0-255. With scrim 0.5 and
        // scrimAlpha 0.6 this gives 76.5, truncated to 76.
        controller.scrimDrawable.setAlpha((int) (scrim * controller.scrimAlpha * 255f));
    }
}
