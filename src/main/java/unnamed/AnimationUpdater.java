/*
 * Applies each frame of a ValueAnimator to the view of a SnackbarRecord, with kind choosing the
 * property: alpha, uniform scale or vertical translation. The listener keeps no state between
 * frames; it reads the animated value and writes it straight to the view.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.View;

public final class AnimationUpdater implements ValueAnimator.AnimatorUpdateListener {
    /**
     * 0 fades, 1 scales, and 2 or any other value translates along Y.
     */
    public final byte kind;
    public final SnackbarRecord target;

    public AnimationUpdater(final SnackbarRecord target, final byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onAnimationUpdate(final ValueAnimator animation) {

        final byte i = this.kind;
        final SnackbarRecord this$0 = this.target;
        Object animatedValue;
        View view;

        switch (i) {
            case 0: {
                animatedValue = animation.getAnimatedValue();

                // Kinds 0 and 1 need an animator that produces Float values; an Integer here
                // throws ClassCastException.
                Float floating = (Float) animatedValue;
                view = this$0.view;
                view.setAlpha(floating);
            }
            break;
            case 1: {
                float f = ((Float) animation.getAnimatedValue());
                View view1 = this$0.view;
                // Both axes get the same factor, so the view keeps its aspect ratio; for example,
                // 0.5 halves both width and height.
                view1.setScaleX(f);
                view1.setScaleY(f);
            }
            break;
            case 2: {
                // Kinds 2 and above need an Integer-valued animator; setTranslationY widens the
                // pixel offset to float.
                int offset = ((Integer) animation.getAnimatedValue());
                this$0.view.setTranslationY(offset);
            }
            break;
            // Same as case 2, so any kind above 2 also drives translationY.
            default: {

                int offset = ((Integer) animation.getAnimatedValue());

                this$0.view.setTranslationY(offset);
            }
            break;
        }
    }
}
