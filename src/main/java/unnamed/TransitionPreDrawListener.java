/*
 * Starts a transition on a scene root at its next draw, and cleans up if the root leaves the
 * window first. Both fields must be set before this object is registered as a pre-draw and
 * attach-state listener. Whichever callback fires first removes both registrations, so the work
 * runs at most once. onPreDraw marks the transition as running for the root, captures values, and
 * pairs each view's start and end values. It then cancels or drops conflicting animators of other
 * transitions in the same window, and creates the new animators and either plays or seeks them.
 * SceneTransitions.pendingScenes and the per-thread running-transitions map are the shared state.
 */
package unnamed;

import android.animation.Animator;
import android.os.Build;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowId;

import java.util.ArrayList;

public final class TransitionPreDrawListener implements ViewTreeObserver.OnPreDrawListener, View.OnAttachStateChangeListener {
    public CancelSignal transition;
    public ViewGroup sceneRoot;

    @Override
    public final boolean onPreDraw() {
        final CancelSignal transition = this.transition;
        final ViewGroup sceneRoot = this.sceneRoot;
        // Unregistered first, so this one-shot listener never fires again, even when the root
        // turns out not to be pending.
        sceneRoot.getViewTreeObserver().removeOnPreDrawListener(this);
        sceneRoot.removeOnAttachStateChangeListener(this);
        // Work proceeds only if the root was still pending. Otherwise nothing is played, but true
        // is still returned so drawing continues.
        if (SceneTransitions.pendingScenes.remove(sceneRoot)) {
            ArrayMapBase arrayMapThreadRunningTransitions = SceneTransitions.threadRunningTransitions();
            ArrayList arrayList = (ArrayList) arrayMapThreadRunningTransitions.get(sceneRoot);
            ArrayList arrayList2 = null;
            // A root's running list is created on first use and stored in the map, so later
            // transitions on the same root find it.
            if (arrayList == null) {
                arrayList = new ArrayList();
                arrayMapThreadRunningTransitions.put(sceneRoot, arrayList);
            } else if (arrayList.size() > 0) {
                // The snapshot is taken before the new transition is added, so only the
                // transitions already running get resumed.
                arrayList2 = new ArrayList(arrayList);
            }
            arrayList.add(transition);
            transition.addListener(new RunningTransitionCleanup(this, arrayMapThreadRunningTransitions));
            transition.captureValues(sceneRoot, false);
            // Earlier transitions on this root are resumed only after the new one has captured its
            // values.
            if (arrayList2 != null) {
                int size = arrayList2.size();
                int i = 0;
                while (i < size) {
                    Object running = arrayList2.get(i);
                    i++;
                    ((CancelSignal) running).resume(sceneRoot);
                }
            }
            // Both lists are rebuilt on every run and grow together. Entry k of startValuesList
            // and entry k of endValuesList always form one pairing, with null on the side that has
            // no values.
            transition.startValuesList = new ArrayList<>();
            transition.endValuesList = new ArrayList<>();
            ContentWarningHolder startValues = transition.startValues;
            ContentWarningHolder endValues = transition.endValues;
            // Copies, so matched entries can be removed from these pools without touching the
            // captured start and end maps.
            IndexedMap unmatchedStart = new ArrayMapBase((ArrayMapBase) startValues.viewValues);
            IndexedMap unmatchedEnd = new ArrayMapBase((ArrayMapBase) endValues.viewValues);

            // Pair start and end values using each matching strategy in order.
            for (int i = 0; i < transition.matchOrder.length; i++) {
                // Strategies run in matchOrder's order, and each sees only entries still
                // unmatched, so an earlier strategy wins when two could pair the same view.
                int match = transition.matchOrder[i];
                if (match == 1) {
                    // Match by view instance.
                    for (int j = unmatchedStart.count - 1; j >= 0; j--) {
                        // Walks backwards because removeAt(j) shifts later entries, and going down
                        // keeps the unvisited indices valid. The end entry leaves its pool as soon
                        // as it is found, so one that fails isValidTarget is dropped while its
                        // start entry stays for later strategies.
                        View view = (View) unmatchedStart.keyAt(j);
                        if (view != null && transition.isValidTarget(view)) {
                            TransitionValues end = (TransitionValues) unmatchedEnd.remove(view);
                            if (end != null && transition.isValidTarget(end.view)) {
                                TransitionValues start = (TransitionValues) unmatchedStart.removeAt(j);
                                transition.startValuesList.add(start);
                                transition.endValuesList.add(end);
                            }
                        }
                    }
                } else if (match == 2) {
                    // Match by name.
                    IndexedMap startNames = (ArrayMapBase) startValues.nameValues;
                    IndexedMap endNames = (ArrayMapBase) endValues.nameValues;
                    int count = startNames.count;
                    // Finds the end view with the same name, then fetches both views' values from
                    // the pools. Pairing needs both still unmatched. For example, start view A and
                    // end view B, both named "hero", pair A's start values with B's end values
                    // even though A and B differ.
                    for (int j = 0; j < count; j++) {
                        View view = (View) startNames.valueAt(j);
                        if (view != null && transition.isValidTarget(view)) {
                            View endView = (View) endNames.get(startNames.keyAt(j));
                            if (endView != null && transition.isValidTarget(endView)) {
                                TransitionValues start = (TransitionValues) unmatchedStart.get(view);
                                TransitionValues end = (TransitionValues) unmatchedEnd.get(endView);
                                if (start != null && end != null) {
                                    transition.startValuesList.add(start);
                                    transition.endValuesList.add(end);
                                    unmatchedStart.remove(view);
                                    unmatchedEnd.remove(endView);
                                }
                            }
                        }
                    }
                } else if (match == 3) {
                    // Match by view id.
                    SparseArray startIds = (SparseArray) startValues.idValues;
                    SparseArray endIds = (SparseArray) endValues.idValues;
                    int size = startIds.size();
                    // Same scheme as the name match, keyed by view id.
                    for (int j = 0; j < size; j++) {
                        View view = (View) startIds.valueAt(j);
                        if (view != null && transition.isValidTarget(view)) {
                            View endView = (View) endIds.get(startIds.keyAt(j));
                            if (endView != null && transition.isValidTarget(endView)) {
                                TransitionValues start = (TransitionValues) unmatchedStart.get(view);
                                TransitionValues end = (TransitionValues) unmatchedEnd.get(endView);
                                if (start != null && end != null) {
                                    transition.startValuesList.add(start);
                                    transition.endValuesList.add(end);
                                    unmatchedStart.remove(view);
                                    unmatchedEnd.remove(endView);
                                }
                            }
                        }
                    }
                } else if (match == 4) {
                    // Match by item id.
                    LongSparseMap startItemIds = (LongSparseMap) startValues.itemIdValues;
                    LongSparseMap endItemIds = (LongSparseMap) endValues.itemIdValues;
                    int size = startItemIds.size();
                    // Same scheme again, keyed by the long item id.
                    for (int j = 0; j < size; j++) {
                        View view = (View) startItemIds.valueAt(j);
                        if (view != null && transition.isValidTarget(view)) {
                            View endView = (View) endItemIds.get(startItemIds.keyAt(j));
                            if (endView != null && transition.isValidTarget(endView)) {
                                TransitionValues start = (TransitionValues) unmatchedStart.get(view);
                                TransitionValues end = (TransitionValues) unmatchedEnd.get(endView);
                                if (start != null && end != null) {
                                    transition.startValuesList.add(start);
                                    transition.endValuesList.add(end);
                                    unmatchedStart.remove(view);
                                    unmatchedEnd.remove(endView);
                                }
                            }
                        }
                    }
                }
            }

            // Whatever is left unmatched gets paired with null.
            for (int j = 0; j < unmatchedStart.count; j++) {
                TransitionValues start = (TransitionValues) unmatchedStart.valueAt(j);
                // Entries whose view fails isValidTarget are left out of both lists.
                if (transition.isValidTarget(start.view)) {
                    transition.startValuesList.add(start);
                    transition.endValuesList.add(null);
                }
            }
            // Leftover ends follow the same rule, each added with a null start, so the two lists
            // stay the same length.
            for (int j = 0; j < unmatchedEnd.count; j++) {
                TransitionValues end = (TransitionValues) unmatchedEnd.valueAt(j);
                if (transition.isValidTarget(end.view)) {
                    transition.endValuesList.add(end);
                    transition.startValuesList.add(null);
                }
            }

            // The scan covers animators of any transition, but it acts only on those in the root's
            // window whose view has new values here.
            IndexedMap runningAnimators = CancelSignal.getRunningAnimators();
            int animatorCount = runningAnimators.count;
            WindowId windowId = sceneRoot.getWindowId();
            // Iterates downward because entries may be removed from runningAnimators during the
            // walk.
            for (int j = animatorCount - 1; j >= 0; j--) {
                Animator animator = (Animator) runningAnimators.keyAt(j);
                if (animator != null) {
                    ViewTransitionInfo viewTransitionInfo = (ViewTransitionInfo) runningAnimators.get(animator);
                    if (viewTransitionInfo != null) {
                        CancelSignal owner = viewTransitionInfo.transition;
                        View view = viewTransitionInfo.view;
                        if (view != null && windowId.equals(viewTransitionInfo.windowId)) {
                            TransitionValues oldValues = viewTransitionInfo.transitionState;
                            TransitionValues transitionValuesV = transition.getTransitionValues(view, true);
                            TransitionValues transitionValuesR = transition.getMatchedTransitionValues(view, true);
                            // When the view has neither captured nor matched values, its raw end
                            // values serve as the new state to compare against.
                            if (transitionValuesV == null && transitionValuesR == null) {
                                transitionValuesR = (TransitionValues) ((ArrayMapBase) transition.endValues.viewValues).get(view);
                            }
                            // Only animators whose owner says the new values require a transition
                            // are touched. All others keep running.
                            if ((transitionValuesV != null || transitionValuesR != null) && owner.isTransitionRequired(oldValues, transitionValuesR)) {
                                CancelSignal root = owner.getRootTransition();
                                ArrayList currentAnimators = owner.currentAnimators;
                                // When the owner's root transition has an animation state, the
                                // animator is cancelled and unregistered here. Once the owner has
                                // no animators left, listeners get KEY_TERTIARY, and KEY_SECONDARY
                                // only the first time the owner ends.
                                if (root.animationState != null) {
                                    animator.cancel();
                                    currentAnimators.remove(animator);
                                    runningAnimators.remove(animator);
                                    if (currentAnimators.size() == 0) {
                                        owner.notifyListeners(owner, ContentFilterPolicy.KEY_TERTIARY, false);
                                        if (!owner.ended) {
                                            owner.ended = true;
                                            owner.notifyListeners(owner, ContentFilterPolicy.KEY_SECONDARY, false);
                                        }
                                    }
                                } else if (!animator.isRunning() && !animator.isStarted()) {
                                    runningAnimators.remove(animator);
                                } else {
                                    animator.cancel();
                                }
                            }
                        }
                    }
                }
            }
            // Animators are built from the full captured maps together with the paired lists made
            // above.
            transition.createAnimators(sceneRoot, transition.startValues, transition.endValues, transition.startValuesList, transition.endValuesList);

            // Without an animation state, the transition plays right away.
            if (transition.animationState == null) {
                transition.runAnimators();
                return true;
            }
            // A transition with an animation state is prepared and moved to a play time instead of
            // being played. Below SDK 34 this branch does nothing beyond returning.
            if (Build.VERSION.SDK_INT >= 34) {
                transition.prepareAnimatorsForSeeking();
                AnimationState animationState = transition.animationState;
                Controller controller = animationState.controller;
                long duration = controller.duration;
                long playTime = 0L;
                // A controller with zero duration is sought to 1 rather than 0, and any longer one
                // starts at 0. seekTo receives the new play time and the previous one, and the new
                // time is then stored.
                if (duration == 0L) {
                    playTime = 1L;
                }
                controller.seekTo(playTime, animationState.playTime);
                animationState.playTime = playTime;
                transition.animationState.started = true;
                return true;
            }
            // Every path returns true, so the pending frame is always drawn.
            return true;
        }
        return true;
    }

    /**
     * Attaching needs no action; only detaching matters to this listener.
     */
    @Override
    public final void onViewAttachedToWindow(View v) {
    }

    /**
     * If the root detaches before its first draw, its pending state is dropped, the transitions
     * running on it are resumed, and this transition is finished.
     */
    @Override
    public final void onViewDetachedFromWindow(View v) {
        View view = this.sceneRoot;
        // Both registrations are dropped, so a later draw cannot start the transition on the
        // detached root.
        view.getViewTreeObserver().removeOnPreDrawListener(this);
        view.removeOnAttachStateChangeListener(this);
        SceneTransitions.pendingScenes.remove(view);
        ArrayList arrayList = (ArrayList) SceneTransitions.threadRunningTransitions().get(view);
        // The live list is resumed in place. Unlike onPreDraw, no copy is taken first.
        if (arrayList != null && arrayList.size() > 0) {
            int size = arrayList.size();
            int i = 0;
            while (i < size) {
                Object obj = arrayList.get(i);
                i++;
                ((CancelSignal) obj).resume(view);
            }
        }
        // Reached only when onPreDraw has not run, because onPreDraw unregisters this callback.
        // The transition is therefore finished without having been played here.
        this.transition.finish(true);
    }
}
