package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Animation listeners on a view, by kind. Kind 8 (FabMenuController's hide): the view is gone
 * once it has faded out.
 */
public final class ViewAnimatorListener extends AnimatorListenerAdapter {
    public final View view;
    public final byte kind;

    public ViewAnimatorListener(View view, byte kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        view.setVisibility(View.GONE);
    }
}
