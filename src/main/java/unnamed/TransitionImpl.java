/*
 * A base adapter that applies android.transition transitions for fragments, with every transition
 * typed as Object. It clones and merges transitions into TransitionSet, begins delayed
 * transitions, and attaches enter and completion listeners. Subclasses must supply setTargets and
 * mergeWithTargets. The other hooks default to no seeking and no-op behaviour.
 */
package unnamed;

import android.transition.Transition;
import android.transition.TransitionManager;
import android.transition.TransitionSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;
import androidx.fragment.app.FragmentManager;
import java.util.Objects;

abstract public class TransitionImpl {

    /**
     * Returns a copy of the transition, or null when given null.
     */
    public Object cloneTransition(Object transition) {
        if (transition != null) {
            return ((Transition) transition).clone();
        }
        return null;
    }

    public void addTarget2(View view, Object transition) {
        ((Transition) transition).addTarget(view);
    }

    public void beginTransition(ViewGroup sceneRoot, Object transition) {
        TransitionManager.beginDelayedTransition(sceneRoot, (Transition) transition);
    }

    public boolean isTransition(Object transition) {
        return transition instanceof Transition;
    }

    public abstract void setTargets(Object transition, ArrayList views);

    public Object createTransitionRoot(ViewGroup root, Object transition) {
        return null;
    }

    public boolean supportsSeeking() {
        return false;
    }

    /**
     * Always returns false. The logging branch has no effect on the result.
     */
    public boolean canSeek(Object transition) {
        if (FragmentManager.isLoggingEnabled(2)) {
            Objects.toString(transition);
        }
        return false;
    }

    public abstract void mergeWithTargets(
            Object resultTransition,
            Object transition,
            ArrayList filteredTargets
    );

    /**
     * When both transitions are present, they run sequentially (ordering 1), first then second.
     * When only one is present, it is returned unchanged, and two nulls give null.
     */
    public Object mergeTransitionsOrdered(Object first, Object second) {
        Transition transition = (Transition) first;
        Transition other = (Transition) second;
        if (transition != null && other != null) {
            return new TransitionSet().addTransition(transition).addTransition(other).setOrdering(1);
        }
        if (transition != null) {
            return transition;
        }
        if (other != null) {
            return other;
        }
        return null;
    }

    /**
     * Returns a set that plays its transitions together, which is TransitionSet's default
     * ordering. The first transition is skipped when null, but the second is always added.
     */
    public Object mergeTransitions(Object first, Object second) {
        TransitionSet set = new TransitionSet();
        if (first != null) {
            set.addTransition((Transition) first);
        }
        set.addTransition((Transition) second);
        return set;
    }

    public void onTransitionSet(Object obj, TransitionCallback transition) {
    }

    public void onTransitionCancel(Object obj) {
    }

    public void addEnterListener(Object transition, View enteringView, ArrayList sharedElements) {
        ((Transition) transition).addListener(new ViewTransitionListener(enteringView, sharedElements, (byte) 0));
    }

    public void resetTransition(Object transition) {
    }

    public void setProgress(Object transition, float progress) {}

    public void addCompletionListener(BaseFragment fragment, Object transition,
            CancellableRunnable signal, Runnable onComplete) {
        ((Transition) transition).addListener(new EndTransitionListener(onComplete));
    }

    /**
     * Ignores the transition and the signal and runs afterTask immediately on the calling thread.
     * afterTask must be a TransitionRunnable, or the cast throws.
     */
    public void runTransition(Object transition, CancellableRunnable signal,
            LibraryRunnableTask task, Runnable afterTask) {
        ((TransitionRunnable) afterTask).run();
    }

    public void setSharedElementNames(ArrayList afterNames, ArrayList sharedElementNames) {
    }

    /**
     * True for null as well as for an empty list.
     */
    public static boolean isNullOrEmpty(List list) {
        if (list == null || list.isEmpty()) {
            return true;
        } else {
            return false;
        }
    }
}
