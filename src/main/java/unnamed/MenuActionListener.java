/*
 * Callback that receives a tapped menu item and returns a boolean.
 */
package unnamed;

import android.view.MenuItem;

public interface MenuActionListener {
    boolean onMenuItemClick(MenuItem item);
}
