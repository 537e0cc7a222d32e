/*
 * Keeps a view's transition alpha and layer type consistent around an animation and a transition.
 * While animating, a view with overlapping rendering and no layer is moved to a hardware layer.
 * Cancel and a forward end reset alpha to 1, and end removes any layer this listener added.
 * Pausing a transition stores the current alpha in a view tag, and resuming clears it.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import social.ree.chudsky.R;
import androidx.transition.Transition;

public final class TransitionAlphaListener extends AnimatorListenerAdapter implements Transition.TransitionListener {
   /**
    * Records that this listener set the layer, so end reverts only a layer it added itself.
    */
   public boolean layerChanged = false;
   public final View view;


   public TransitionAlphaListener(View view) {
      this.view = view;
   }

   @Override
   public final void onAnimationCancel(Animator animator) {
      ViewUtils2.transitionImpl.setTransitionAlpha(this.view, 1.0F);
   }

   @Override
   public final void onAnimationEnd(Animator animator) {
      // Treated as a forward end, so alpha is reset.
      this.onAnimationEnd(animator, false);
   }

   @Override
   public final void onAnimationEnd(Animator animator, boolean isReverse) {
      if(this.layerChanged) {
         this.view.setLayerType(0, null);
      }

      // A reversed end keeps the current alpha.
      if(!isReverse) {
         ViewUtilsBase impl = ViewUtils2.transitionImpl;
         impl.setTransitionAlpha(this.view, 1.0F);
      }

   }

   @Override
   public final void onAnimationStart(Animator animator) {
      View view = this.view;
      // Layer types 0 and 2 are View.LAYER_TYPE_NONE and LAYER_TYPE_HARDWARE; a view that already
      // has a layer is left alone.
      if(view.hasOverlappingRendering() && view.getLayerType() == 0) {
         this.layerChanged = true;
         view.setLayerType(2, null);
      }

   }

   @Override
   public final void onTransitionCancel(Transition transition) {
   }

   @Override
   public final void onTransitionEnd(Transition transition) {
   }

   @Override
   public final void onTransitionPause(Transition transition) {
      float alpha;
      // A view that is not VISIBLE records alpha 0.
      if(this.view.getVisibility() == 0) {
         alpha = ViewUtils2.transitionImpl.getTransitionAlpha(this.view);
      } else {
         alpha = 0.0F;
      }

      Float pausedAlpha = Float.valueOf(alpha);
      this.view.setTag(R.id.transition_pause_alpha, pausedAlpha);
   }

   @Override
   public final void onTransitionResume(Transition transition) {
      this.view.setTag(R.id.transition_pause_alpha, null);
   }

   @Override
   public final void onTransitionStart(Transition transition) {
   }

   @Override
   public final void onTransitionStop(Transition transition) {
   }
}
