/*
 * Supplier for the scheduled-posts screen whose kind picks an action. Kind 0 and any unlisted kind
 * hide the view model's progress, kind 1 shows it, and kind 2 builds the list adapter; the
 * progress actions return Unit.
 */
package unnamed;

import kotlin.Unit;
import com.fenbevex.tusky.components.scheduled.ScheduledTootActivity;

public final class ScheduledTootAction implements Supplier {
   public final byte kind;
   public final ScheduledTootActivity activity;

   public ScheduledTootAction(ScheduledTootActivity activity, byte kind) {
      this.kind = kind;
      this.activity = activity;
   }

   @Override
   public final Object get() {
      byte kind = this.kind;
      Unit unit = Unit.INSTANCE;
      ScheduledTootActivity activity = this.activity;
      switch(kind) {
         case 0: {
            int requestCode = ScheduledTootActivity.REQUEST_CODE;
            activity.getViewModel().progressState.setProgressVisible(false);
            return unit;
         }
         case 1: {
            int requestCode = ScheduledTootActivity.REQUEST_CODE;
            activity.getViewModel().progressState.setProgressVisible(true);
            return unit;
         }
         case 2: {
            int requestCode = ScheduledTootActivity.REQUEST_CODE;
            // The adapter gets two flags, taken from the activity's featureFlags repository:
            // whether rescheduling posts is allowed and whether editing scheduled media is
            // allowed.
            return new ScheduledTootAdapter(activity, AdapterConfig.isAllowed((ServerInfoRepository) activity.featureFlags.getValue(), Capability.RESCHEDULE_POSTS), AdapterConfig.isAllowed((ServerInfoRepository) activity.featureFlags.getValue(), Capability.EDIT_SCHEDULED_MEDIA));
         }
         default: {
            int requestCode = ScheduledTootActivity.REQUEST_CODE;
            activity.getViewModel().progressState.setProgressVisible(false);
            return unit;
         }
      }
   }
}
