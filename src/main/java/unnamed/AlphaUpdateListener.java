package unnamed;

import android.animation.ValueAnimator;
import android.view.View;

/**
 * Fades a view from startAlpha to endAlpha while the animator's value (0..1) runs from
 * startFraction to endFraction; before and after that span the alpha holds its end values.
 */
public final class AlphaUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final View view;
    public final float startAlpha;
    public final float endAlpha;
    public final float startFraction;
    public final float endFraction;

    public AlphaUpdateListener(View view, float startAlpha, float endAlpha, float startFraction, float endFraction) {
        this.view = view;
        this.startAlpha = startAlpha;
        this.endAlpha = endAlpha;
        this.startFraction = startFraction;
        this.endFraction = endFraction;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        float progress = (Float) animator.getAnimatedValue();
        view.setAlpha(MotionConstants.lerp(startAlpha, endAlpha, startFraction, endFraction, progress));
    }
}
