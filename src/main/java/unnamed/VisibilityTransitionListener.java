/*
 * Swaps visibility when a transition ends: it hides one view and shows every view in the list,
 * then stops listening. Cancel, pause and resume do nothing.
 */
package unnamed;

import android.view.View;

import java.util.ArrayList;
import androidx.transition.Transition;

public final class VisibilityTransitionListener implements Transition.TransitionListener {
    public final View view;
    public final ArrayList views;

    public VisibilityTransitionListener(View view, ArrayList arrayList) {
        this.view = view;
        this.views = arrayList;
    }

    @Override
    public final void onTransitionStart(Transition transition) {
        // Re-registers the listener so the start callback fires only once
        transition.removeListener(this);
        transition.addListener(this);
    }

    @Override
    public final void onTransitionCancel(Transition transition) {
    }

    @Override
    public final void onTransitionEnd(Transition transition) {
        // The listener removes itself first, so the end work runs once per registration.
        transition.removeListener(this);
        // 8 is View.GONE, so the view is hidden and takes no layout space.
        this.view.setVisibility(8);
        ArrayList arrayList = this.views;
        int size = arrayList.size();
        // 0 is View.VISIBLE; an empty list just leaves the single view hidden.
        for (int i = 0; i < size; i++) {
            ((View) arrayList.get(i)).setVisibility(0);
        }
    }

    @Override
    public final void onTransitionResume(Transition transition) {
    }

    @Override
    public final void onTransitionPause(Transition transition) {
    }
}
