/*
 * Restores a fixed alpha on a view when an animation ends. A cancelled animator also reaches
 * onAnimationEnd, so the alpha is restored either way.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Gives the view back its original alpha when the fade ends.
 */
public final class AlphaResetListener extends AnimatorListenerAdapter {
    public final View view;
    public final float alpha;
    public final byte kind;

    public AlphaResetListener(View view, float alpha, byte kind) {
        this.view = view;
        this.alpha = alpha;
        this.kind = kind;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        view.setAlpha(alpha);
    }
}
