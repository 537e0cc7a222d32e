/*
 * Starts delayed scene transitions on a ViewGroup: begin clones a transition, pauses whatever is
 * already running on that root, prepares the clone and registers one listener for both the root's
 * pre-draw and its attach changes. Running transitions are looked up per thread in a weakly held
 * map, and while a root is listed in pendingRoots, further begin calls on it do nothing.
 */
package unnamed;

import android.view.ViewGroup;

import androidx.collection.ArrayMap;
import androidx.transition.ChangeBounds;
import androidx.transition.Fade;
import androidx.transition.Transition;
import androidx.transition.TransitionSet;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import social.ree.chudsky.R;

public abstract class SceneTransitions {
	public static final TransitionSet defaultTransition;
	public static final ThreadLocal runningTransitions;
	public static final ArrayList pendingRoots;

	static {
		TransitionSet transitionSet = new TransitionSet();
		// Sequential order: fade out, then move and resize, then fade in (Fade mode 2 is OUT and 1
		// is IN).
		transitionSet.setOrdering(TransitionSet.ORDERING_SEQUENTIAL);
		transitionSet.addTransition(new Fade(2));
		transitionSet.addTransition(new ChangeBounds());
		transitionSet.addTransition(new Fade(1));
		defaultTransition = transitionSet;
		runningTransitions = new ThreadLocal();
		pendingRoots = new ArrayList();
	}

	public static void begin(ViewGroup sceneRoot, Transition transition) {
		ArrayList arrayList = pendingRoots;
		if (!arrayList.contains(sceneRoot) && sceneRoot.isLaidOut()) {
			arrayList.add(sceneRoot);
			if (transition == null) {
				transition = defaultTransition;
			}
			// Cloning keeps the shared default set, or the caller's transition, from being altered
			// by this run.
			Transition transitionClone = transition.clone();
			prepareScene(sceneRoot, transitionClone);
			// Cleared only after prepareScene, which has just checked the previous tag.
			sceneRoot.setTag(R.id.transition_current_scene, null);
			h68 listener = new h68();
			listener.n = transitionClone;
			listener.o = sceneRoot;
			sceneRoot.addOnAttachStateChangeListener(listener);
			sceneRoot.getViewTreeObserver().addOnPreDrawListener(listener);
		}
	}

	public static ArrayMap runningMap() {
		ArrayMap map;
		ThreadLocal threadLocal = runningTransitions;
		WeakReference weakReference = (WeakReference) threadLocal.get();
		// The map is rebuilt when the thread has none or its weak reference has been cleared, so
		// its contents do not survive garbage collection.
		if (weakReference != null && (map = (ArrayMap) weakReference.get()) != null) {
			return map;
		}
		ArrayMap newMap = new ArrayMap(0);
		threadLocal.set(new WeakReference(newMap));
		return newMap;
	}

	public static void prepareScene(ViewGroup sceneRoot, Transition transition) {
		ArrayList arrayList = (ArrayList) runningMap().get(sceneRoot);
		if (arrayList != null && arrayList.size() > 0) {
			// Each transition already running on this root is paused before the new one is prepared.
			int size = arrayList.size();
			int index = 0;
			while (index < size) {
				Object running = arrayList.get(index);
				index++;
				((Transition) running).pause(sceneRoot);
			}
		}
		if (transition != null) {
			transition.k(sceneRoot, true);
		}
		if (sceneRoot.getTag(R.id.transition_current_scene) == null) {
			return;
		}
		c.k();
	}
}
