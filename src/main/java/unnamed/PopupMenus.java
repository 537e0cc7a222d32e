package unnamed;

import android.view.Menu;
import android.view.View;
import android.widget.PopupMenu;

import java.util.List;

/** A row's menu: the row's actions (AdminRowAction), in order, in a popup at the anchor; a pick runs its action. */
public final class PopupMenus {
    private PopupMenus() {
    }

    public static void showPopupMenu(View anchor, List actions) {
        PopupMenu popup = new PopupMenu(anchor.getContext(), anchor);
        for (int i = 0; i < actions.size(); i++) {
            popup.getMenu().add(Menu.NONE, i, i, ((AdminRowAction) actions.get(i)).label);
        }
        popup.setOnMenuItemClickListener(menuItem -> {
            ((AdminRowAction) actions.get(menuItem.getItemId())).run.invoke();
            return true;
        });
        popup.show();
    }
}
