/*
 * Animator update listener whose kind byte selects both the target's type and how each frame is
 * applied. The options are a toolbar scrim alpha, the alpha of a view pair, a stored fraction, a
 * progress holder, or, for any other kind, a text input layout. The target must have the type its
 * kind expects, or the cast throws ClassCastException.
 */
package unnamed;

import android.animation.ValueAnimator;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.textfield.TextInputLayout;

public final class TargetedAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final byte kind;
    public final Object target;

    public TargetedAnimatorListener(Object target, byte branch) {
        this.kind = branch;
        this.target = target;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        byte branch = this.kind;
        Object target = this.target;
        switch (branch) {
            // Kind 0 needs an animator that produces Integer values, which are used directly as
            // the scrim alpha.
            case 0:
                ((CollapsingToolbarLayout) target).setScrimAlpha(((Integer) valueAnimator.getAnimatedValue()).intValue());
                return;
            case 1:
                // Kind 1 maps a Float from 0 to 1 onto an alpha from 0 to 255, e.g. 0.5 gives 127
                // after truncation. Both views share that alpha, and the container is then
                // redrawn.
                int intValue = (int) (((Float) valueAnimator.getAnimatedValue()).floatValue() * 255.0f);
                ViewPair viewPair = (ViewPair) target;
                viewPair.first.setAlpha(intValue);
                viewPair.second.setAlpha(intValue);
                viewPair.container.invalidate();
                return;
            // Kind 2 stores the animator's fraction, which does not depend on the type of the
            // animated value.
            case 2:
                ((AnimatedFractionHolder) target).fraction = valueAnimator.getAnimatedFraction();
                return;
            case 3:
                ProgressHolder progressHolder = (ProgressHolder) target;
                float animatedFraction = valueAnimator.getAnimatedFraction();
                int i = ProgressHolder.unusedFlag;
                // setFraction runs only when the fraction changed, so frames with an unchanged
                // fraction make no call.
                if (progressHolder.currentFraction != animatedFraction) {
                    progressHolder.setFraction(animatedFraction);
                    return;
                }
                return;
            // Any other kind expects the animator to produce Float values.
            default:
                ((TextInputLayout) target).J0.A(((Float) valueAnimator.getAnimatedValue()).floatValue());
                return;
        }
    }
}
