/*
 * Gives every Transition.TransitionListener callback an empty body, so subclasses override only
 * the events they need; start, cancel, end, pause and resume all do nothing here.
 */
package unnamed;

import androidx.transition.Transition;

public abstract class BaseListener implements Transition.TransitionListener {
   @Override
   public void onTransitionStart(Transition signal) {
   }

   @Override
   public void onTransitionCancel(Transition signal) {
   }

   @Override
   public void onTransitionEnd(Transition signal) {
   }

   @Override
   public void onTransitionPause(Transition signal) {
   }

   @Override
   public void onTransitionResume(Transition signal) {
   }
}
