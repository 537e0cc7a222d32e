/*
 * A transition listener that, once a transition starts, has the FragmentTransitionSupport owner
 * replace the targets for target with the stored list. When the transition ends, the listener
 * unregisters itself.
 */
package unnamed;

import java.util.ArrayList;
import androidx.transition.FragmentTransitionSupport;
import androidx.transition.Transition;

public final class DelayedListener extends BaseListener {
    public final ArrayList items;
    public final FragmentTransitionSupport owner;
    public final Object target;

    public DelayedListener(FragmentTransitionSupport transitionTarget, Object obj, ArrayList arrayList) {
        this.owner = transitionTarget;
        this.target = obj;
        this.items = arrayList;
    }

    @Override
    public final void onTransitionEnd(Transition cancelSignal) {
        // Removing itself on end keeps it from acting on later runs of the same Transition.
        cancelSignal.removeListener(this);
    }

    @Override
    public final void onTransitionStart(Transition cancelSignal) {
        // The third argument is null.
        this.owner.replaceTargets(this.target, this.items, null);
    }
}
