/*
 * Eases out with f(t) = (t − 1)^5 + 1, which starts fast and flattens toward 1. f(0) = 0, f(1) = 1
 * and f(0.5) = 1 − 0.03125 = 0.96875. Every variant value takes the default branch, so the byte
 * does not change the curve.
 */
package unnamed;

import android.view.animation.Interpolator;

public final class QuinticEaseOutInterpolator implements Interpolator {
   public final byte variant;

   public QuinticEaseOutInterpolator(byte variant) {
      this.variant = variant;
   }

   @Override
   public final float getInterpolation(float input) {
      switch (this.variant) {
         default:
            {
               float shifted = input - 1.0F;
               return shifted * shifted * shifted * shifted * shifted + 1.0F;
            }
      }
   }
}
