/*
 * Lets a Toolbar show one menu item's action view expanded in place of its other children.
 * expandItemActionView adds tb.u and the item's action view, then moves every child other than
 * tb.n and those with viewType 2 into tb.R. collapseItemActionView removes tb.v and tb.u and puts
 * the parked children back. expandedItem records the open item; updateMenuView collapses it once
 * the current menu no longer holds it, and initForMenu collapses it through the old menu before
 * switching menus. Closing, sub-menus and action-item flagging are no-ops here.
 */
package unnamed;

import androidx.appcompat.view.CollapsibleActionView;
import androidx.appcompat.view.menu.MenuBuilder;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.appcompat.widget.Toolbar;

import java.util.ArrayList;

public final class ToolbarActionMenuPresenter implements MenuViewPresenter {

    public final Toolbar toolbar;
    public MenuBuilder menu;
    /**
     * Non-null exactly while this presenter has an item's action view expanded.
     */
    public MenuItemBuilder expandedItem;

    public ToolbarActionMenuPresenter(Toolbar toolbar) {
        this.toolbar = toolbar;
    }

    @Override
    public final void onCloseMenu(MenuBuilder menu, boolean allClosing) {
    }

    @Override
    public final boolean onSubMenuSelected(SubMenu2 subMenu) {
        return false;
    }

    @Override
    public final boolean flagActionItems() {
        return false;
    }

    @Override
    public final boolean collapseItemActionView(MenuItemBuilder menuItemBuilder) {
        Toolbar tb = toolbar;
        View v = tb.v;
        if (v instanceof CollapsibleActionView) {
            ((CollapsibleActionView) v).onActionViewCollapsed();
        }
        tb.removeView(tb.v);
        tb.removeView(tb.u);
        tb.v = null;
        ArrayList list = tb.R;
        // expandItemActionView parks children from last to first, so walking tb.R backwards
        // restores their order, e.g. A, B, C parked as C, B, A come back as A, B, C.
        for (int i = list.size() - 1; i >= 0; i--) {
            tb.addView((View) list.get(i));
        }
        list.clear();
        expandedItem = null;
        tb.requestLayout();
        menuItemBuilder.actionViewExpanded = false;
        menuItemBuilder.menu.onItemsChanged(false);
        tb.w();
        return true;
    }

    @Override
    public final boolean expandItemActionView(MenuItemBuilder menuItemBuilder) {
        Toolbar tb = toolbar;
        tb.c();
        ViewParent uParent = tb.u.getParent();
        // A view can have only one parent, so tb.u and the action view are removed from any other
        // ViewGroup before addView.
        if (uParent != tb) {
            if (uParent instanceof ViewGroup) {
                ((ViewGroup) uParent).removeView(tb.u);
            }
            tb.addView(tb.u);
        }
        View actionView = menuItemBuilder.getActionView();
        tb.v = actionView;
        expandedItem = menuItemBuilder;
        ViewParent vParent = actionView.getParent();
        if (vParent != tb) {
            if (vParent instanceof ViewGroup) {
                ((ViewGroup) vParent).removeView(tb.v);
            }
            ToolbarLayoutParams h = Toolbar.h();
            h.gravity = (tb.A & 0x70) | 0x800003;
            // viewType 2 marks the action view so the loop below does not park it; its gravity
            // keeps tb.A's bits under 0x70 and sets 0x800003.
            h.viewType = 2;
            tb.v.setLayoutParams(h);
            tb.addView(tb.v);
        }
        // Walking from the last child keeps removeViewAt from shifting the children not yet
        // visited.
        for (int i = tb.getChildCount() - 1; i >= 0; i = i - 1) {
            View child = tb.getChildAt(i);
            if (((ToolbarLayoutParams) child.getLayoutParams()).viewType != 2 && child != tb.n) {
                tb.removeViewAt(i);
                tb.R.add(child);
            }
        }
        tb.requestLayout();
        menuItemBuilder.actionViewExpanded = true;
        menuItemBuilder.menu.onItemsChanged(false);
        View v = tb.v;
        if (v instanceof CollapsibleActionView) {
            ((CollapsibleActionView) v).onActionViewExpanded();
        }
        tb.w();
        return true;
    }

    @Override
    public final void updateMenuView() {
        if (expandedItem != null) {
            MenuBuilder m = menu;
            if (m != null) {
                // If the menu still holds the expanded item nothing changes; with no menu, the
                // item is always collapsed.
                int s = m.items.size();
                for (int i = 0; i < s; i++) {
                    if (menu.getItem(i) == expandedItem) {
                        return;
                    }
                }
            }
            collapseItemActionView(expandedItem);
        }
    }

    @Override
    public final void initForMenu(Context context, MenuBuilder oldMenu) {
        MenuBuilder previous = menu;
        // Any open item is collapsed through the old menu before menu is replaced by the one
        // passed in.
        if (previous != null) {
            MenuItemBuilder expanded = expandedItem;
            if (expanded != null) {
                previous.collapseItemActionView(expanded);
            }
        }
        menu = oldMenu;
    }
}
