/*
 * Hands the insets straight to view.dispatchApplyWindowInsets and returns whatever the view gives
 * back; the SDK level read here does not change that path.
 */
package unnamed;

import android.view.View;
import android.view.WindowInsets;

public abstract class InsetsDispatcher {
   public static WindowInsets dispatchWindowInsets(View view, WindowInsets insets) {
      int level = android.os.Build.VERSION.SDK_INT;
      return view.dispatchApplyWindowInsets(insets);
   }
}
