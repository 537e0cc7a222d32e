/*
 * Adapts a menu item click to a call of an action that takes no arguments.
 */
package unnamed;

import android.view.MenuItem;

import com.fenbevex.tusky.components.compose.view.ComposeToolsRow;

public final class MenuItemClickListener implements MenuItem.OnMenuItemClickListener {
    public final Provider2 action;
    public final byte kind;

    public MenuItemClickListener(Provider2 provider2, byte b) {
        this.kind = b;
        this.action = provider2;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        // Both branches invoke the action and return true, which marks the click as consumed, so
        // kind never changes the outcome.
        switch (this.kind) {
            case 0:
                int unspecifiedSpec = ComposeToolsRow.UNSPECIFIED_SPEC;
                this.action.invoke();
                return true;
            default:
                this.action.invoke();
                return true;
        }
    }
}
