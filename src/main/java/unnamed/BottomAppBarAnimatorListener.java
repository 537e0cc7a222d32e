/*
 * Animator listener bound to one BottomAppBar. At the start of every animation it calls the bar's
 * G with the bar's o0 and A0, unless the bar's z0 flag is set.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.bottomappbar.BottomAppBar;

public final class BottomAppBarAnimatorListener extends AnimatorListenerAdapter {
    public final BottomAppBar bar;

    public BottomAppBarAnimatorListener(BottomAppBar bar) {
        this.bar = bar;
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        if (!bar.z0) {
            bar.G(bar.o0, bar.A0);
        }
    }
}
