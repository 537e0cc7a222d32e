/*
 * Passes the given visibility to View.setTransitionVisibility on the view.
 */
package unnamed;

import android.view.View;

public abstract class ViewTransitionUtils {
   public static void setTransitionVisibilityCompat(View view, int visibility) {
      view.setTransitionVisibility(visibility);
   }
}
