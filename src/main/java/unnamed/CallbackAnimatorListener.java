/*
 * Passes Animator start and end events on to the listeners list of the transition field. Phase 0
 * reacts only to start and phase 1 only to end. Every other event, and any other phase, just goes
 * to the adapter.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class CallbackAnimatorListener extends AnimatorListenerAdapter {

	public final byte phase;
	public final r52 transition;

	public void onAnimationEnd(Animator animator) {
		switch(phase) {
			case 1:
				super.onAnimationEnd(animator);
				r52 transition = this.transition;
				// endTransition runs before the listeners are told and also when the transition is
				// canceled, while the listeners are skipped in that case.
				r52.endTransition(transition);
				var arrayList = transition.listeners;
				if(arrayList != null && !transition.canceled) {
					// The size is read once, so listeners added to the list during this loop are
					// not called on this pass.
					int size = arrayList.size();
					int index = 0;
					while(index < size) {
						Object obj = arrayList.get(index);
						index++;
						((zn0) obj).onTransitionEnd(transition);
					}
				}
				return;
		}
		super.onAnimationEnd(animator);
	}

	public void onAnimationStart(Animator animator) {
		switch(phase) {
			case 0:
				super.onAnimationStart(animator);
				r52 transition = this.transition;
				var arrayList = transition.listeners;
				if(arrayList != null && !transition.canceled) {
					int size = arrayList.size();
					int index = 0;
					while(index < size) {
						Object obj = arrayList.get(index);
						index++;
						((zn0) obj).onTransitionStart(transition);
					}
				}
				return;
		}
		super.onAnimationStart(animator);
	}


	public CallbackAnimatorListener(r52 transition, byte phase) {
		super();
		this.phase = phase;
		this.transition = transition;
	}

}
