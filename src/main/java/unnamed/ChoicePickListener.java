package unnamed;

import android.view.MenuItem;
import android.widget.PopupMenu;

/**
 * A choice's popup menu pick (ActionClickListener3's kind 13 sets it on the menu it builds): each
 * item's id is its index in the choices, and the option picked is handed to the choice's setter.
 */
public final class ChoicePickListener implements PopupMenu.OnMenuItemClickListener {
    public final ChoiceKey choice;
    public final byte kind;

    public ChoicePickListener(ChoiceKey choice, byte kind) {
        this.choice = choice;
        this.kind = kind;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        choice.valueFunction.invoke(choice.choices.get(item.getItemId()));
        return true;
    }
}
