/*
 * Keeps an overlay view in sceneRoot's overlay in step with a transition and its animator.
 * overlayAdded records whether the view is counted as added. A forward end or a cancel removes it
 * and clears the save_overlay_view tag on savedTarget. A reverse start adds it again and sets the
 * tag. A pause detaches the view only, and a resume reattaches it or cancels the transition.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewGroup;

import social.ree.chudsky.R;

public final class OverlayViewListener extends AnimatorListenerAdapter implements TransitionObserver {
    public final TransitionBase transition;
    public final ViewGroup sceneRoot;
    public final View overlayView;
    public final View savedTarget;
    /**
     * It starts true, so a cancel arriving before any animation event still removes the overlay.
     */
    public boolean overlayAdded = true;

    public OverlayViewListener(TransitionBase transition, ViewGroup sceneRoot, View overlayView, View savedTarget) {
        super();
        this.transition = transition;
        this.sceneRoot = sceneRoot;
        this.overlayView = overlayView;
        this.savedTarget = savedTarget;
    }

    @Override
    public void onTransitionStart(final CancelSignal transition) {
    }

    @Override
    public void onTransitionPause() {
    }

    @Override
    public void onTransitionEnd(final CancelSignal transition) {
        // Once the transition ends the listener detaches itself, so later transition events no
        // longer touch the overlay.
        transition.removeListener(this);
    }

    @Override
    public void onTransitionResume() {
    }

    @Override
    public void onTransitionCancel(final CancelSignal transition) {
        // The flag prevents a second removal after an animation end has already taken the view
        // out.
        if (overlayAdded) {
            removeOverlay();
        }
    }

    public void removeOverlay() {
        // Clearing the tag keeps savedTarget from pointing at a view no longer in the overlay.
        savedTarget.setTag(R.id.save_overlay_view, null);
        sceneRoot.getOverlay().remove(overlayView);
        overlayAdded = false;
    }

    @Override
    public void onAnimationEnd(Animator animator, boolean isReverseAnimation) {
        // Only a forward run removes the overlay at its end; a reverse run leaves it in place.
        if (!isReverseAnimation) {
            removeOverlay();
        }
    }

    @Override
    public void onAnimationPause(Animator animator) {
        // Pausing detaches the view but keeps the tag and overlayAdded, so a resume can put it
        // back.
        sceneRoot.getOverlay().remove(overlayView);
    }

    @Override
    public void onAnimationResume(Animator animator) {
        // If the view has been attached elsewhere in the meantime, it is left there and the
        // transition is cancelled instead.
        if (overlayView.getParent() == null) {
            sceneRoot.getOverlay().add(overlayView);
        } else {
            transition.cancel();
        }
    }

    @Override
    public void onAnimationStart(Animator animator, boolean isReverseAnimation) {
        if (isReverseAnimation) {
            savedTarget.setTag(R.id.save_overlay_view, overlayView);
            sceneRoot.getOverlay().add(overlayView);
            overlayAdded = true;
        }
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // This overload carries no direction, so the overlay is always removed.
        removeOverlay();
    }
}
