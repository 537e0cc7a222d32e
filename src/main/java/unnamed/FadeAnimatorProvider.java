/*
 * Makes enter and exit animators for a view: each is a ValueAnimator running from 0 to 1 that
 * feeds an AlphaUpdateListener and an AlphaResetListener, both given the view and an alpha
 * captured when the animator is made.
 */
package unnamed;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

public final class FadeAnimatorProvider implements ScreenAnimatorFactory {
   @Override
   public final Animator createEnterAnimator(View view, ViewGroup parent) {
      // A view already at alpha 0 is treated as fully opaque (1), so the captured value is never
      // 0.
      float from = view.getAlpha() == 0.0F ? 1.0F : view.getAlpha();
      ValueAnimator animator = ValueAnimator.ofFloat(new float[]{0.0F, 1.0F});
      animator.addUpdateListener((ValueAnimator.AnimatorUpdateListener)(new AlphaUpdateListener(view, from, 0.0F, 0.0F, 0.35F)));
      animator.addListener(new AlphaResetListener(view, from, (byte) 0));
      return (Animator)animator;
   }

   @Override
   public final Animator createExitAnimator(View view, ViewGroup parent) {
      float to = view.getAlpha() == 0.0F ? 1.0F : view.getAlpha();
      ValueAnimator animator = ValueAnimator.ofFloat(new float[]{0.0F, 1.0F});
      // Exit passes 0 ahead of the captured alpha where enter passes the captured alpha ahead of
      // 0, with the progress bounds after them.
      animator.addUpdateListener((ValueAnimator.AnimatorUpdateListener)(new AlphaUpdateListener(view, 0.0F, to, 0.35F, 1.0F)));
      animator.addListener(new AlphaResetListener(view, to, (byte) 0));
      return (Animator)animator;
   }
}
