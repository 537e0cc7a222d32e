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

   /** A load-more row tapped, by its position (a chat's gap, ChatReactionAdapter). */
   default void onLoadMore(int position) {
   }
}
