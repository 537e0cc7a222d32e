/*
 * ImageButton that remembers the last visibility set through setVisibility, while
 * setVisibilityInternal with fromUser false changes what is shown without touching that record.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;

public abstract class VisibilityImageButton extends ImageButton {

   // Last visibility requested by callers, as opposed to internal changes.
   public int userSetVisibility;

   public final void setVisibilityInternal(int visibility, boolean fromUser) {
      super.setVisibility(visibility);
      // Internal calls pass false, so the recorded value remains the caller's.
      if (fromUser) {
         this.userSetVisibility = visibility;
      }

   }

   public final int getUserSetVisibility() {
      return this.userSetVisibility;
   }

   @Override
   public void setVisibility(int visibility) {
      this.setVisibilityInternal(visibility, true);
   }

   public VisibilityImageButton(Context context, AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
   }
}
