/*
 * When the user starts dragging the list, the owner's titleProvider is replaced by the empty set.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

public final class ScrollStateListener extends RecyclerView.OnScrollListener {
   public final ToolbarTitleUpdater owner;

   public ScrollStateListener(ToolbarTitleUpdater $receiver) {
      this.owner = $receiver;
   }

   @Override
   public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
      // 1 is RecyclerView.SCROLL_STATE_DRAGGING; settling and idle leave the provider unchanged.
      if (newState == 1) {
         this.owner.titleProvider = EmptySets.INSTANCE;
      }

   }
}
