/*
 * Mutable holder for one view's part in a transition: its animator, transition, captured values,
 * name and window id.
 */
package unnamed;

import android.animation.Animator;
import android.view.View;
import android.view.WindowId;

import androidx.transition.Transition;
import androidx.transition.TransitionValues;

public final class ViewTransitionInfo {
    public Animator animator;
    public Transition transitionHelper;
    public TransitionValues transitionState;
    public String transitionName;
    public View view;
    public WindowId windowId;
}
