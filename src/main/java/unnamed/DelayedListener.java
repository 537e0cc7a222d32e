package unnamed;

import java.util.ArrayList;
import androidx.transition.Transition;

public final class DelayedListener extends BaseListener {
    public final ArrayList items;
    public final TransitionTarget owner;
    public final Object target;

    public DelayedListener(TransitionTarget transitionTarget, Object obj, ArrayList arrayList) {
        this.owner = transitionTarget;
        this.target = obj;
        this.items = arrayList;
    }

    /**
     * Receiving the signal unregisters this listener from it.
     */
    @Override
    public final void accept(Transition cancelSignal) {
        cancelSignal.removeListener(this);
    }

    @Override
    public final void onStart(Transition cancelSignal) {
        // Passes the target and items to the owner, with null as the third argument.
        this.owner.applyTargets(this.target, this.items, null);
    }
}
