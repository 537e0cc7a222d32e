/*
 * Click listener that hands the stored dialog, binder, request and action to
 * StatusAudienceBinder.startAction. A type of 0 passes true as the last argument, and any other
 * type passes false. The listener adds no other logic.
 */
package unnamed;

import android.view.View;
import androidx.appcompat.app.AlertDialog;

public final class ActionClickListener2 implements View.OnClickListener {
   /**
    * Only this byte chooses between the two startAction calls; 0 selects true, and every other
    * value, including negative ones, selects false.
    */
   public final byte type;
   public final AlertDialog dialog;
   public final StatusAudienceBinder binder;
   public final NotificationRequest request;
   public final DeferredAction4 action;

   public ActionClickListener2(AlertDialog dialog, StatusAudienceBinder binder, NotificationRequest request, DeferredAction4 action, byte type) {
      this.type = type;
      this.dialog = dialog;
      this.binder = binder;
      this.request = request;
      this.action = action;
   }

   @Override
   public void onClick(View view) {
      byte type = this.type;
      DeferredAction4 action = this.action;
      NotificationRequest request = this.request;
      StatusAudienceBinder binder = this.binder;
      AlertDialog dialog = this.dialog;
      // Both branches make the same call with the same four objects; they differ only in the final
      // boolean flag.
      switch (type) {
         case 0:
            StatusAudienceBinder.startAction(dialog, binder, request, action, true);
            return;
         default:
            StatusAudienceBinder.startAction(dialog, binder, request, action, false);
            return;
      }
   }
}
