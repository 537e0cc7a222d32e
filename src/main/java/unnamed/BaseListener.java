package unnamed;

/**
 * Empty callbacks, so subclasses override only the ones they need.
 */
public abstract class BaseListener implements TransitionListener {
   @Override
   public void onTransitionStart(CancelSignal signal) {
   }

   @Override
   public void onTransitionCancel() {
   }

   @Override
   public void onTransitionEnd(CancelSignal signal) {
   }

   @Override
   public void onTransitionPause() {
   }

   @Override
   public void onTransitionResume(CancelSignal signal) {
   }
}
