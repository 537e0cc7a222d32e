/*
 * Runs the adapter's callback for the picked menu item on the media the menu was built for.
 * previous and next are that item's neighbours, handed to moveCallback as the place to move to.
 */
package unnamed;

import android.view.MenuItem;
import android.widget.PopupMenu;

/**
 * The compose media preview's menu (MediaPreviewAdapter.showPopupMenu): 1 sets the caption,
 * 2 removes the attachment, 3 and 4 move it before its previous or after its next neighbour.
 */
public final class PopupItemListener implements PopupMenu.OnMenuItemClickListener {
   public final MediaPreviewAdapter adapter;
   public final QueuedMedia item;
   public final QueuedMedia previous;
   public final QueuedMedia next;

   public PopupItemListener(MediaPreviewAdapter adapter, QueuedMedia item, QueuedMedia previous, QueuedMedia next) {
      this.adapter = adapter;
      this.item = item;
      this.previous = previous;
      this.next = next;
   }

   @Override
   public final boolean onMenuItemClick(MenuItem menuItem) {
      switch (menuItem.getItemId()) {
         case 1:
            adapter.onEditCaption.invoke(item);
            return true;
         case 2:
            adapter.onRemoveMedia.invoke(item);
            return true;
         case 3:
            // moveCallback gets the item first and its target neighbour second.
            adapter.moveCallback.invoke(item, previous);
            return true;
         case 4:
            adapter.moveCallback.invoke(item, next);
            return true;
         // Any other id returns false, so the menu treats the click as not handled.
         default:
            return false;
      }
   }
}
