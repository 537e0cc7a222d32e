package unnamed;

import android.view.View;
import android.view.WindowInsets;

public abstract class InsetsDispatcher {
   /**
    * Returns whatever insets the view's dispatch reports back.
    */
   public static WindowInsets dispatchWindowInsets(View view, WindowInsets insets) {
      int level = InsetsConfig.level;
      return view.dispatchApplyWindowInsets(insets);
   }
}
