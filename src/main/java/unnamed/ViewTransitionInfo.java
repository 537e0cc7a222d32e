package unnamed;

import android.animation.Animator;
import android.view.View;
import android.view.WindowId;

/**
 * Mutable holder for one view's transition data. Every field starts null until it is assigned.
 */
public final class ViewTransitionInfo {
    public Animator animator;
    public CancelSignal transitionHelper;
    public o68 transitionState;
    public String transitionName;
    public View view;
    public WindowId windowId;
}
