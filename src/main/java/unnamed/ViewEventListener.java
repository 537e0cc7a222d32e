package unnamed;

import android.view.View;

/**
 * Both callbacks default to no-ops, so implementers override only what they use.
 */
public interface ViewEventListener extends AccountActionHandler {
   default void onPageSelected(int position) {
   }

   default void onViewClick(View view, int viewType) {
   }
}
