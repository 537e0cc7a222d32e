/*
 * Fades views in and out by animating alpha between a captured start value and 1 or 0.
 * captureStartValues records the start alpha in the snapshot, and getTransitionAlpha reads it back
 * with a default. onAppear and onDisappear build their animators through createFadeAnimator, which
 * registers one listener on both the animator and the root transition.
 */
package unnamed;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewGroup;

public final class FadeTransition extends TransitionBase {

  public FadeTransition(int i) {
    this.mode = (byte) i;
  }

  public static float getTransitionAlpha(TransitionSnapshot transitionValues, float f) {
    Float transitionAlpha;
    // A missing snapshot and a missing key both fall back to f.
    if (transitionValues != null && (transitionAlpha = (Float) transitionValues.values.get("android:fade:transitionAlpha")) != null) {
      return transitionAlpha.floatValue();
    }
    return f;
  }

  @Override
  public final void captureStartValues(TransitionSnapshot transitionValues) {
    TransitionBase.captureVisibility(transitionValues);
    Float tag = (Float) transitionValues.view.getTag(social.ree.chudsky.R.id.transition_pause_alpha);
    // A paused alpha saved in the view's tag wins; otherwise a visible view uses its current alpha
    // and a hidden one uses 0.
    if (tag == null) {
      tag = (transitionValues.view.getVisibility() == View.VISIBLE) ? ViewUtils2.transitionImpl.getViewAlpha(transitionValues.view) : 0.0f;
    }
    transitionValues.values.put("android:fade:transitionAlpha", tag);
  }

  @Override
  public final Animator onAppear(ViewGroup viewGroup, View view, TransitionSnapshot transitionValues) {
    ViewUtils2.transitionImpl.getClass();
    return createFadeAnimator(view, getTransitionAlpha(transitionValues, 0.0f), 1.0f);
  }

  @Override
  public final boolean isTransitionRequired() {
    return true;
  }

  @Override
  public final Animator onDisappear(ViewGroup viewGroup, View view, TransitionSnapshot transitionValues, TransitionSnapshot transitionValues2) {
    AndroidCompat androidCompat = ViewUtils2.transitionImpl;
    androidCompat.getClass();
    ObjectAnimator objectAnimator = createFadeAnimator(view, getTransitionAlpha(transitionValues, 1.0f), 0.0f);
    // A null animator means the captured start alpha was already 0; the view is then set straight
    // to the end snapshot's alpha, or 1 without one.
    if (objectAnimator == null) {
      androidCompat.setViewAlpha(view, getTransitionAlpha(transitionValues2, 1.0f));
    }
    return objectAnimator;
  }

  public final ObjectAnimator createFadeAnimator(View view, float startAlpha, float endAlpha) {
    // Equal start and end alpha need no animation, so callers get null.
    if (startAlpha == endAlpha) {
      return null;
    }
    // The start alpha is applied before the animator runs, so the first frame does not jump from
    // the view's old alpha.
    ViewUtils2.transitionImpl.setViewAlpha(view, startAlpha);
    ObjectAnimator objectAnimatorOfFloat = ObjectAnimator.ofFloat(view, ViewUtils2.translationAlphaProperty, endAlpha);
    TransitionAlphaListener listener = new TransitionAlphaListener(view);
    objectAnimatorOfFloat.addListener(listener);
    rootTransition().addListener(listener);
    return objectAnimatorOfFloat;
  }

  public FadeTransition() {}
}
