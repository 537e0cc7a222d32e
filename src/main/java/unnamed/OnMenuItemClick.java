/*
 * Local interface type for toolbar menu clicks, with the same single method.
 */
package unnamed;

import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

public interface OnMenuItemClick extends Toolbar.OnMenuItemClickListener {
   @Override
   boolean onMenuItemClick(MenuItem item);
}
