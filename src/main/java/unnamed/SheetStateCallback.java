package unnamed;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class SheetStateCallback extends SheetCallback {
   public final LinkSheetActivity activity;

   public SheetStateCallback(final LinkSheetActivity activity) {
      this.activity = activity;
   }

   // Once the sheet is hidden (state 5), the pending link is cleared and the sheet is hidden again.
   @Override
   public final void onStateChanged(final View view, final int newState) {
      if (newState == 5) {
         LinkSheetActivity activity = this.activity;
         String url = activity.pendingUrl;
         if (url != null && Checks.areEqual(url, url)) {
            // Clearing pendingUrl first means any later state-5 callback finds null and skips this
            // block. This holds until a new link is set.
            activity.pendingUrl = null;
            BottomSheetBehavior behavior = activity.bottomSheet;
            behavior.setState(5);
         }
      }
   }
}
