package unnamed;

import android.animation.ValueAnimator;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.fenbevex.tusky.components.admin.ui.common.AdminListLayout;

import social.ree.chudsky.R;

/**
 * The detail panes of the admin list screens (a report, an instance): a fragment shown in the
 * screen's adminDetailContainer, created with the admin account and the item it shows as its
 * arguments ("adminAccountId", "adminItemId", as the screens' own intents carry them). Beside the
 * list, its toolbar is kept at least as tall as the list's (minBesideHeight, which the screen
 * updates from its own toolbar).
 */
public abstract class FragmentHost extends BaseFragment {
    public int minBesideHeight;
    /**
     * The closing animation of a back gesture, set only while the screen removes this pane; a pane
     * that takes it over clears it, else the screen ends it at once.
     */
    public ValueAnimator animator;

    public FragmentHost() {
        super();
    }

    /** A pane whose view is the given layout. */
    public FragmentHost(int contentLayoutId) {
        super(contentLayoutId);
    }

    /**
     * The pane's toolbar: its title, and its menu, which the pane fills (addToolbarMenuItems), shows
     * or hides items of (updateToolbarMenu, again whenever it calls invalidateToolbarMenu) and
     * handles (onToolbarMenuItemSelected).
     */
    public final void setupToolbar(Toolbar toolbar, CharSequence title) {
        toolbar.setTitle(title);
        Menu menu = toolbar.getMenu();
        addToolbarMenuItems(menu);
        updateToolbarMenu(menu);
        toolbar.setOnMenuItemClickListener(this::onToolbarMenuItemSelected);
    }

    public void addToolbarMenuItems(Menu menu) {
    }

    public void updateToolbarMenu(Menu menu) {
    }

    public boolean onToolbarMenuItemSelected(MenuItem menuItem) {
        return false;
    }

    /** The screen dismisses the pane's dialogs when it goes (AdminActivity2.trackDialog). */
    public final void addDialog(Dialog dialog) {
        ((AdminActivity2) requireActivity()).trackDialog(dialog);
    }

    /** Shows [dialog] and has the screen dismiss it when it goes (as addDialog). */
    public final void showDialog(Dialog dialog) {
        dialog.show();
        addDialog(dialog);
    }

    /**
     * The list shows the pane's loading and error states and its retry, as the screens' own lists do
     * (AdminActivity2.bindViewModel).
     */
    public final void bindAdapter(AdminAccountViewModel viewModel, AdminListLayout list) {
        ((AdminActivity2) requireActivity()).bindViewModel(viewModel, list);
    }

    /** The admin account the pane acts for, -1 without one. */
    public long getAccountId() {
        Bundle arguments = getArguments();
        return arguments != null ? arguments.getLong("adminAccountId", -1L) : -1L;
    }

    /** The id of the item the pane shows. */
    public String getAdminItemId() {
        Bundle arguments = getArguments();
        return arguments != null ? arguments.getString("adminItemId") : null;
    }

    /**
     * Beside the list, the pane's toolbar takes the list toolbar's height as its minimum, so the
     * two line up.
     */
    public void updateToolbarAppearance() {
        View view = getView();
        View toolbar = view != null ? view.findViewById(R.id.toolbar) : null;
        if (toolbar == null) {
            return;
        }
        if (getActivity() instanceof Subscriber && ((Subscriber) getActivity()).getScope() == LayoutMode.BESIDE_LIST) {
            toolbar.setMinimumHeight(this.minBesideHeight);
        }
    }
}
