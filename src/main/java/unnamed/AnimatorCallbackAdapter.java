/*
 * Serves as one animator listener whose behavior is picked by a mode byte fixed at construction.
 * Each callback switches on that mode, casts target to the type the mode expects, and resets,
 * finishes or notifies that object. Modes a callback does not handle fall through to
 * AnimatorListenerAdapter's empty methods. Mode and target must be paired correctly, or the first
 * callback that handles the mode throws ClassCastException.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import androidx.appcompat.widget.ActionBarOverlayLayout;

import at.connyduck.sparkbutton.SparkButton;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.focus.FocusRingDrawable;
import com.google.android.material.sidesheet.SideSheetBehavior;
import com.google.android.material.transformation.ExpandableTransformationBehavior;

import java.lang.ref.Reference;
import java.util.ArrayList;

public final class AnimatorCallbackAdapter extends AnimatorListenerAdapter {
    /**
     * Mode selects both the cast applied to target and the work done in each callback; modes 0 to
     * 11 are handled in at least one callback.
     */
    public final byte mode;
    public final Object target;

    public AnimatorCallbackAdapter(Object obj, byte b) {
        super();
        this.mode = b;
        this.target = obj;
    }

    private final void onEndInternal(Animator animator) {
    }

    private final void onStartInternal(Animator animator) {
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public void onAnimationCancel(Animator animator) {
        byte b = this.mode;
        Object obj = this.target;
        switch (b) {
            case 0:
                ActionBarOverlayLayout actionBarOverlayLayout = (ActionBarOverlayLayout) obj;
                // Cancel in mode 0 nulls M and clears w exactly as onAnimationEnd does, so a
                // cancelled and a finished animation leave the layout in the same state.
                actionBarOverlayLayout.M = null;
                actionBarOverlayLayout.w = false;
                return;
            case 5:
                super.onAnimationCancel(animator);
                FocusRingDrawable focusRingDrawable = (FocusRingDrawable) obj;
                // Forces x to 1.0 and invalidates so the drawable is redrawn with the value the
                // animation would have reached.
                focusRingDrawable.x = 1.0f;
                focusRingDrawable.invalidateSelf();
                return;
            case 10:
                SparkButton sparkButton = (SparkButton) obj;
                // Mode 10 resets only on cancel: the three progress values of s go to zero and t's
                // scale returns to 1, while end and start do nothing for this mode.
                sparkButton.s.setInnerCircleRadiusProgress(0.0f);
                sparkButton.s.setOuterCircleRadiusProgress(0.0f);
                sparkButton.s.setCurrentProgress(0.0f);
                sparkButton.t.setScaleX(1.0f);
                sparkButton.t.setScaleY(1.0f);
                return;
            default:
                super.onAnimationCancel(animator);
                return;
        }
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public void onAnimationEnd(Animator animator) {
        byte b = this.mode;
        // Index for the mode 1 loop below; other modes ignore it.
        int i = 0;
        Object obj = this.target;
        switch (b) {
            case 0:
                ActionBarOverlayLayout actionBarOverlayLayout = (ActionBarOverlayLayout) obj;
                actionBarOverlayLayout.M = null;
                actionBarOverlayLayout.w = false;
                return;
            case 1:
                CallbackDrawable callbackDrawable = (CallbackDrawable) obj;
                // Walks a copy of the callback list, so a callback that adds or removes callbacks
                // during onEnd cannot shift or shorten the list being looped over.
                ArrayList arrayList = new ArrayList(callbackDrawable.callbacks);
                int size = arrayList.size();
                while (i < size) {
                    Object obj2 = arrayList.get(i);
                    i++;
                    ((DrawableCallback) obj2).onEnd(callbackDrawable);
                }
                return;
            case 2:
                ((BottomSheetBehavior) obj).N(5);
                Reference reference = ((BottomSheetBehavior) obj).Y;
                if (reference != null && reference.get() != null) {
                    ((View) ((BottomSheetBehavior) obj).Y.get()).requestLayout();
                    return;
                }
                return;
            case 3:
                ((FadingEndIconDelegate) obj).onFadeOutEnd();
                ((FadingEndIconDelegate) obj).fadeInAnimator.start();
                return;
            case 4:
                ((ExpandableTransformationBehavior) obj).b = null;
                return;
            case 7:
                ((BottomContainerBackAnimator) obj).container.setTranslationY(0.0f);
                ((BottomContainerBackAnimator) obj).applyBackProgress(0.0f);
                return;
            case 8:
                // Acts as a null check, throwing NullPointerException for a null animator before
                // the button is set to GONE (8).
                animator.getClass();
                ((FloatingActionButton) obj).setVisibility(8);
                super.onAnimationEnd(animator);
                return;
            case 9:
                ((SideSheetBehavior) obj).x(5);
                Reference reference2 = ((SideSheetBehavior) obj).p;
                if (reference2 != null && reference2.get() != null) {
                    ((View) ((SideSheetBehavior) obj).p.get()).requestLayout();
                    return;
                }
                return;
            case 10:
                // Mode 10 ignores end; its reset happens only in onAnimationCancel.
                return;
            case 11:
                ((CancelSignal) obj).cancel();
                // Removing this listener after the first end keeps later runs of the same animator
                // from calling cancel again.
                animator.removeListener(this);
                return;
            default:
                super.onAnimationEnd(animator);
                return;
        }
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public void onAnimationRepeat(Animator animator) {
        switch (this.mode) {
            case 6:
                super.onAnimationRepeat(animator);
                RotationState rotationState = (RotationState) this.target;
                int length = rotationState.config.colors.length;
                // Advances cyclically through the colors: with 3 colors, index 2 becomes (2+1)%3 =
                // 0. colors must not be empty, or the modulo throws ArithmeticException.
                rotationState.currentIndex = (rotationState.currentIndex + 1) % length;
                // Flags that the animation should restart with the new color index.
                rotationState.restartPending = true;
                return;
            default:
                super.onAnimationRepeat(animator);
                return;
        }
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public void onAnimationStart(Animator animator) {
        switch (this.mode) {
            case 1:
                CallbackDrawable callbackDrawable = (CallbackDrawable) this.target;
                // Copied for the same reason as in onAnimationEnd, here notifying onStart.
                ArrayList arrayList = new ArrayList(callbackDrawable.callbacks);
                int size = arrayList.size();
                for (int i = 0; i < size; i++) {
                    ((DrawableCallback) arrayList.get(i)).onStart(callbackDrawable);
                }
                return;
            case 10:
                return;
            default:
                super.onAnimationStart(animator);
                return;
        }
    }
}
