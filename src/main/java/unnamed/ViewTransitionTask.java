/*
 * Plays a view Animation as one step of the kf7 operation held in xt1.a. d starts it, and when
 * info.b() is true it only calls operation.c. Otherwise d loads the animation and plays it
 * directly, or for a REMOVED operation wraps it so the view stays in its parent until the exit
 * ends. c cancels by clearing the animation and ending the view transition, then calls
 * operation.c.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

import androidx.fragment.app.FragmentManager;

public final class ViewTransitionTask extends jf7 {

    public final xt1 animationInfo;

    public ViewTransitionTask(xt1 animationInfo) {
        this.animationInfo = animationInfo;
    }

    @Override
    public final void c(ViewGroup viewGroup) {
        viewGroup.getClass();
        kf7 operation = (kf7) this.animationInfo.a;
        View view = operation.c.T;
        view.clearAnimation();
        // Pairs with the startViewTransition that d issues for removed views.
        viewGroup.endViewTransition(view);
        operation.c(this);
        if (FragmentManager.isLoggingEnabled(2)) {
            operation.toString();
        }
    }

    @Override
    public final void d(ViewGroup viewGroup) {
        viewGroup.getClass();
        xt1 info = this.animationInfo;
        kf7 operation = (kf7) info.a;
        if (info.b()) {
            operation.c(this);
            return;
        }
        Context context = viewGroup.getContext();
        View view = operation.c.T;
        context.getClass();
        zn2 loaded = info.e(context);
        // A missing loaded result or a null animation is reported as an illegal state.
        if (loaded == null) {
            CollectionFactory.throwIllegalState("Required value was null.");
            return;
        }
        Animation animation = (Animation) loaded.o;
        if (animation == null) {
            CollectionFactory.throwIllegalState("Required value was null.");
            return;
        }
        // Operations that are not REMOVED start the animation and call operation.c at once,
        // without waiting for it to finish.
        if (operation.a != mf7.REMOVED) {
            view.startAnimation(animation);
            operation.c(this);
            return;
        }
        // Keep the removed view drawn until its exit animation finishes
        viewGroup.startViewTransition(view);
        rv2 exitAnimation = new rv2(animation, viewGroup, view);
        // The vt1 listener receives the operation, group, view and this task for when the exit
        // animation finishes.
        exitAnimation.setAnimationListener(new vt1(operation, viewGroup, view, this));
        view.startAnimation(exitAnimation);
        if (FragmentManager.isLoggingEnabled(2)) {
            operation.toString();
        }
    }
}
