/*
 * Animator callback for a snackbar record whose kind picks the behavior. On start, kind 1 fades
 * the content in, kind 2 fades it out, and other kinds do nothing extra; on end, kinds 0 and 2
 * call onHidden and every other kind calls onShown. Kind is fixed at construction, and both
 * constructors store only the record and the kind.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.google.android.material.snackbar.SnackbarContentLayout;

public final class SnackbarAnimationListener extends AnimatorListenerAdapter {
    public final byte kind;
    public final SnackbarRecord snackbar;

    @Override
    public final void onAnimationEnd(Animator animator) {
        byte kind = this.kind;
        SnackbarRecord snackbar = this.snackbar;
        // Any kind other than 0, 1 and 2, including negative values, falls to the default and
        // calls onShown.
        switch (kind) {
        case 0:
            snackbar.onHidden();
            return;
        case 1:
            snackbar.onShown();
            return;
        case 2:
            snackbar.onHidden();
            return;
        default:
            snackbar.onShown();
        }
    }

    @Override
    public void onAnimationStart(Animator animator) {
        byte kind = this.kind;
        SnackbarRecord snackbar = this.snackbar;
        switch (kind) {
        case 1: {
            SnackbarContentLayout contentLayout =
                    snackbar.contentLayout;
            // Delay so the fade-in ends with the overall animation: with totalDuration 250 and
            // fadeInDuration 150, the fade waits 100 ms and runs 150 ms.
            int totalDuration =
                    snackbar.totalDuration - snackbar.fadeInDuration;
            View messageView =
                    contentLayout.n;
            // Alpha is reset to 0 first so the fade starts from invisible, even if an earlier
            // animation left the view partly visible.
            messageView.setAlpha(0.0f);
            messageView
                    .animate()
                    .alpha(1.0f)
                    .setDuration(
                            snackbar.fadeInDuration)
                    .setInterpolator(
                            contentLayout.q)
                    .setStartDelay(
                            totalDuration)
                    .start();
            // The second view is animated only when getVisibility returns 0, which is
            // View.VISIBLE; an invisible or gone view keeps its alpha.
            if (contentLayout.o
                            .getVisibility()
                    == 0) {
                View actionView =
                        contentLayout.o;
                actionView.setAlpha(0.0f);
                actionView.animate()
                        .alpha(1.0f)
                        .setDuration(
                                snackbar.fadeInDuration)
                        .setInterpolator(
                                contentLayout.q)
                        .setStartDelay(totalDuration)
                        .start();
            }
            return;
        }
        case 2: {
            SnackbarContentLayout contentLayout2 =
                    snackbar.contentLayout;
            // The fade-out starts at once (delay 0) from alpha 1 and spans fadeOutDuration.
            int fadeOutDuration =
                    snackbar.fadeOutDuration;
            View messageView2 =
                    contentLayout2.n;
            messageView2.setAlpha(1.0f);
            messageView2
                    .animate()
                    .alpha(0.0f)
                    .setDuration(fadeOutDuration)
                    .setInterpolator(
                            contentLayout2.q)
                    .setStartDelay(0)
                    .start();
            if (contentLayout2.o
                            .getVisibility()
                    == 0) {
                View actionView2 =
                        contentLayout2.o;
                actionView2.setAlpha(1.0f);
                actionView2.animate()
                        .alpha(0.0f)
                        .setDuration(fadeOutDuration)
                        .setInterpolator(
                                contentLayout2.q)
                        .setStartDelay(0)
                        .start();
            }
            return;
        }
        default:
            // AnimatorListenerAdapter's start callback is empty, so other kinds take no action at
            // start.
            super.onAnimationStart(animator);
        }
    }

    public SnackbarAnimationListener(SnackbarRecord snackbar, byte kind) {
        this.kind = kind;
        this.snackbar = snackbar;
    }

    /**
     * The int argument is not stored or used.
     */
    public SnackbarAnimationListener(SnackbarRecord snackbar, int ignored, byte kind) {
        this.kind = kind;
        this.snackbar = snackbar;
    }
}
