/*
 * Puts a view's earlier foreground back when an animation finishes, undoing a temporary
 * ColorDrawable highlight. The check is by identity, so if something else replaced the highlight
 * in the meantime, that newer foreground is left alone. On Android, Animator.cancel also delivers
 * onAnimationEnd, so a cancelled animation still restores the foreground; the other callbacks only
 * null-check their argument.
 */
package unnamed;

import android.animation.Animator;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

public final class ForegroundRestoreListener implements Animator.AnimatorListener {
    public final View target;
    public final ColorDrawable highlight;
    public final Drawable originalForeground;

    public ForegroundRestoreListener(View view, ColorDrawable colorDrawable, Drawable drawable) {
        this.target = view;
        this.highlight = colorDrawable;
        this.originalForeground = drawable;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        animator.getClass();
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        animation.getClass();
        View view = this.target;
        if (view.getForeground() == this.highlight) {
            view.setForeground(this.originalForeground);
        }
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
        animator.getClass();
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        animator.getClass();
    }
}
