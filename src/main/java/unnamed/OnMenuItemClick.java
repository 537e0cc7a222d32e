package unnamed;

import android.view.MenuItem;

/**
 * Has one abstract method, so a lambda or method reference can implement it.
 */
public interface OnMenuItemClick {
   boolean onMenuItemClick(MenuItem item);
}
