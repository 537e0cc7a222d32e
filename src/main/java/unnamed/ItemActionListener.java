/*
 * Callback for two events: an on/off toggle, and an action on a view for an item id.
 */
package unnamed;

import android.view.View;

public interface ItemActionListener {

    void onToggle(boolean enable);

    void onItemAction(View view, int itemId);
}
