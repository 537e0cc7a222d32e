/*
 * Handles a click on an item of a multi-choice alert list. It copies the list view's checked state
 * for the clicked position into the params' checkedItems array, when there is one, and then
 * reports the position and new state to the params' multiChoiceListener, together with the
 * controller's dialog.
 */
package unnamed;

import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;

import androidx.appcompat.app.AlertController$RecycleListView;

public final class AlertItemClickListener implements AdapterView.OnItemClickListener {
   public final AlertParams dialog;
   public final AlertController$RecycleListView listView;
   public final AlertDialogController selection;

   public AlertItemClickListener(AlertParams dialog, AlertController$RecycleListView listView, AlertDialogController selection) {
      this.dialog = dialog;
      this.listView = listView;
      this.selection = selection;
   }

   @Override
   public final void onItemClick(AdapterView adapter, View view, int pos, long id) {
      AlertParams params = this.dialog;
      boolean[] checkedItems = params.checkedItems;
      AbsListView list = this.listView;
      if (checkedItems != null) {
         // pos indexes checkedItems directly, so the array must be at least as long as the list.
         checkedItems[pos] = list.isItemChecked(pos);
      }

      params.multiChoiceListener.onClick(this.selection.dialog, pos, list.isItemChecked(pos));
   }
}
