/*
 * Listens to a ViewPropertyAnimator that slides a RecyclerView item view for an at1. On cancel it
 * resets translation only on axes with a nonzero delta. On end it detaches itself and calls at1.c
 * with the holder, then removes the holder from at1.p and calls at1.j, in that order.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;

public final class SlideAnimatorListener extends AnimatorListenerAdapter {
    public final at1 container;
    public final RecyclerView.ViewHolder holder;
    public final ViewPropertyAnimator animator;
    public final int deltaX;
    public final View view;
    public final int deltaY;

    public SlideAnimatorListener(at1 itemAnimator, RecyclerView.ViewHolder viewHolder, int deltaX, View view, int deltaY, ViewPropertyAnimator animator) {
        this.container = itemAnimator;
        this.holder = viewHolder;
        this.deltaX = deltaX;
        this.view = view;
        this.deltaY = deltaY;
        this.animator = animator;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationCancel(Animator animator) {
        int deltaX = this.deltaX;
        View view = this.view;
        // A zero delta means that axis never moved, so its translation is left as it is.
        if (deltaX != 0) {
            view.setTranslationX(0.0f);
        }
        if (this.deltaY != 0) {
            view.setTranslationY(0.0f);
        }
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        // Clearing the listener first keeps later animations on the same animator from calling
        // back into this listener.
        this.animator.setListener(null);
        at1 itemAnimator = this.container;
        itemAnimator.c(this.holder);
        itemAnimator.p.remove(this.holder);
        itemAnimator.j();
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationStart(Animator animator) {
        // Only touches container, failing if it is null; nothing else happens at start.
        this.container.getClass();
    }
}
