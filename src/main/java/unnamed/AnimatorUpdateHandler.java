/*
 * Animator update listener that pushes each animation frame into one target object. The mode byte
 * picks how the target is cast and which property gets the animated value, so the target's type
 * must match the mode or the cast throws. Most branches read getAnimatedValue as an Integer or
 * Float; mode 3 instead reads another animator's fraction through an interpolator.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.graphics.drawable.ColorDrawable;

import com.google.android.material.timepicker.ClockHandView;

public final class AnimatorUpdateHandler implements ValueAnimator.AnimatorUpdateListener {
    public final byte mode;
    public final Object target;

    public AnimatorUpdateHandler(Object target, byte b) {
        this.mode = b;
        this.target = target;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        byte b = this.mode;
        Object obj = this.target;
        switch (b) {
            case 0:
                ColorDrawable colorDrawable = (ColorDrawable) obj;
                valueAnimator.getClass();
                Object animatedValue = valueAnimator.getAnimatedValue();
                // Calling getClass on a null value throws here, before the cast.
                animatedValue.getClass();
                Integer num = (Integer) animatedValue;
                // Integer division maps the value range 0 to 85 onto alpha 0 to 255, so 34 gives
                // 8670 / 85 = 102 and 85 gives 255.
                colorDrawable.setAlpha(num.intValue() * 255 / 85);
                return;
            case 1:
                ClockHandView clockHandView = (ClockHandView) obj;
                int i = ClockHandView.I;
                clockHandView.c((Float) valueAnimator.getAnimatedValue(), true);
                return;
            case 2:
                ku1 animatedView = (ku1) obj;
                animatedView.S = (Float) valueAnimator.getAnimatedValue();
                // The view is redrawn right after the new value is stored, so the next draw uses
                // it.
                animatedView.invalidate(animatedView.n);
                return;
            case 3:
                iw1 animation = (iw1) obj;
                // Applies the interpolator to the fraction of the separate animator G, not to the
                // animator passed in.
                animation.C.e = animation.H.getInterpolation(animation.G.getAnimatedFraction());
                return;
            case 4:
                DropdownMenuEndIconDelegate delegate = (DropdownMenuEndIconDelegate) obj;
                float floatValue = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                delegate.d.setAlpha(floatValue);
                return;
            default:
                CardViewHelper cardViewHelper = (CardViewHelper) obj;
                float floatValue2 = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                // The float alpha is scaled to an int and truncated, so 0.5 gives 127; the raw
                // fraction is also saved as the checked progress.
                cardViewHelper.checkedIcon.setAlpha((int) (255.0F * floatValue2));
                cardViewHelper.checkedProgress = floatValue2;
                return;
        }
    }
}
