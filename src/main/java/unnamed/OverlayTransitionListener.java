/*
 * Transition listener for a MaterialContainerTransform. When the transition starts it adds a
 * drawable to a view's overlay and makes two views fully transparent; when it ends it restores
 * both, removes the drawable and unregisters itself from the transform. Cancel, pause and resume
 * do nothing, so the state is restored only in onTransitionEnd.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.transition.Transition;

import com.google.android.material.transition.MaterialContainerTransform;

public final class OverlayTransitionListener implements Transition.TransitionListener {
   public final MaterialContainerTransform owner;
   public final View overlayView;
   public final Drawable progressHolder;
   public final View firstView;
   public final View secondView;

   public OverlayTransitionListener(MaterialContainerTransform owner, View overlayView, Drawable progressHolder, View firstView, View secondView) {
      this.owner = owner;
      this.overlayView = overlayView;
      this.progressHolder = progressHolder;
      this.firstView = firstView;
      this.secondView = secondView;
   }

   @Override
   public final void onTransitionCancel(Transition transition) {
   }

   @Override
   public final void onTransitionStart(Transition transition) {
      // Start and end must come in pairs, because the drawable added here is removed only in
      // onTransitionEnd.
      this.overlayView.getOverlay().add(this.progressHolder);
      this.firstView.setAlpha(0.0F);
      this.secondView.setAlpha(0.0F);
   }

   @Override
   public final void onTransitionPause(Transition transition) {
   }

   /**
    * When the transition ends, everything onTransitionStart changed is undone: both views become opaque again
    * and the overlay entry is removed.
    */
   @Override
   public final void onTransitionEnd(Transition transition) {
      // Unregistering first keeps this listener from running again if the same transform is run
      // once more.
      this.owner.removeListener(this);
      this.firstView.setAlpha(1.0F);
      this.secondView.setAlpha(1.0F);
      this.overlayView.getOverlay().remove(this.progressHolder);
   }

   @Override
   public final void onTransitionResume(Transition transition) {
   }
}
