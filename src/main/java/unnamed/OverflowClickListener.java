/*
 * On a click of either overflow button, restarts the controls' hide timeout, then plays the show
 * or hide animator chosen by the clicked view's id.
 */
package unnamed;

import android.view.View;
import social.ree.chudsky.R;

/**
 * The player controls' overflow buttons (ClickDispatcher's kind 17, moved out of that merged listener).
 */
public final class OverflowClickListener implements View.OnClickListener {
    public final byte kind;
    public final Object target;

    public OverflowClickListener(final Object target, final byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(final View view) {
        final OverflowController controller = (OverflowController) this.target;
        // Reset for any click, even from a view matching neither id, which then starts no
        // animator.
        controller.resetTimeout();
        if (view.getId() == R.id.exo_overflow_show) {
            controller.showAnimator.start();
        } else if (view.getId() == R.id.exo_overflow_hide) {
            controller.hideAnimator.start();
        }
    }
}
