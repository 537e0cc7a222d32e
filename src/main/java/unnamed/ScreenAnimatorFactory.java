/*
 * Supplies enter and exit Animators, each built from a View and a ViewGroup.
 */
package unnamed;

import android.animation.Animator;
import android.view.View;
import android.view.ViewGroup;

public interface ScreenAnimatorFactory {
    Animator createEnterAnimator(View requestFactory, ViewGroup transitionValues);

    Animator createExitAnimator(View view, ViewGroup container);
}
