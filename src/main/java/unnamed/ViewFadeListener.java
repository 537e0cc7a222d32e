/*
 * Animator listener with two modes fixed by the constructor. Variant 0 swaps visibility between a
 * view and a message view at the start of a show or the end of a hide. Variant 1 keeps a
 * FadeController's state and running animator in step with the animation.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public final class ViewFadeListener extends AnimatorListenerAdapter {
    public final byte variant;
    public final Object owner;
    public final boolean show;
    public final Object target;

    public ViewFadeListener(boolean show, View view, View messageView) {
        this.variant = 0;
        this.show = show;
        this.owner = view;
        this.target = messageView;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        switch (this.variant) {
            case 0:
                View messageView = (View) this.target;
                // After a hide, the owner view becomes INVISIBLE (4) and the message view is shown
                // fully opaque. A show does nothing here.
                if (!this.show) {
                    ((View) this.owner).setVisibility(4);
                    messageView.setAlpha(1.0f);
                    messageView.setVisibility(0);
                    return;
                }
                return;
            default:
                FadeController fadeController = (FadeController) this.target;
                // The end resets the controller to state 0 and drops the animator. The holder's
                // button is then detached if a holder was given.
                fadeController.state = 0;
                fadeController.animator = null;
                TypedHolder typedHolder = (TypedHolder) this.owner;
                if (typedHolder != null) {
                    typedHolder.detachButton();
                    return;
                }
                return;
        }
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationStart(Animator animator) {
        switch (this.variant) {
            case 0:
                View messageView = (View) this.target;
                // When a show starts, the owner view becomes VISIBLE (0) and the message view
                // turns transparent and INVISIBLE, the reverse of the end-of-hide step.
                if (this.show) {
                    ((View) this.owner).setVisibility(0);
                    messageView.setAlpha(0.0f);
                    messageView.setVisibility(4);
                    return;
                }
                return;
            default:
                FadeController fadeController = (FadeController) this.target;
                // Notifies the listener first, then sets state 2 and keeps the animator until
                // onAnimationEnd clears it.
                fadeController.listener.onVisibility(0, this.show);
                fadeController.state = 2;
                fadeController.animator = animator;
                return;
        }
    }

    public ViewFadeListener(FadeController fadeController, boolean show, TypedHolder typedHolder) {
        // This constructor keeps the controller in target and the holder in owner, which may be
        // null; the end callback checks for that.
        this.variant = 1;
        this.target = fadeController;
        this.show = show;
        this.owner = typedHolder;
    }
}
