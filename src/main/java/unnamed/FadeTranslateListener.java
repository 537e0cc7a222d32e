/*
 * When an animation ends, sets one property of the target view to a fixed value: mode 0 sets
 * alpha, mode 1 sets translationX, and any other mode sets translationY.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public final class FadeTranslateListener extends AnimatorListenerAdapter {
   public final byte mode;
   public final View target;
   public final float value;

   public FadeTranslateListener(View view, float value, byte mode) {
      super();
      this.mode = mode;
      this.target = view;
      this.value = value;
   }

   @Override
   public final void onAnimationEnd(Animator animator) {
      switch(this.mode) {
      case 0:
         this.target.setAlpha(this.value);
         return;
      case 1:
         this.target.setTranslationX(this.value);
         return;
      default:
         this.target.setTranslationY(this.value);
      }
   }
}
