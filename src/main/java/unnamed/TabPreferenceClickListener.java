/*
 * Runs one of three tap actions, chosen by kind, on two untyped objects whose real types depend on
 * that kind. Adding a tab either appends a plain tab at once or opens a hashtag, list or group
 * dialog whose pick adds the tab later through TabItemClickListener. After each direct add, the
 * activity's tab list, its adapter, the offered tabs and the saved tabs are updated in that order.
 */
package unnamed;

import kotlin.jvm.internal.Ref;
import android.content.Intent;
import android.view.View;
import android.widget.ArrayAdapter;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import com.fenbevex.tusky.TabPreferenceActivity;
import com.fenbevex.tusky.components.groups.GroupsActivity;
import java.util.ArrayList;
import social.ree.chudsky.R;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import androidx.appcompat.app.AlertDialog;
import kotlinx.coroutines.Job;

/**
 * The tab preferences' taps (ClickActionHandler's kinds 24 to 26, moved out of that merged
 * listener): kind 24 adds a tab (asking for its hashtag, list or group), 25 removes one, 26 opens
 * the groups screen.
 */
public final class TabPreferenceClickListener implements View.OnClickListener {
    /**
     * Decides how first and second are cast: 24 takes TabClickHandler and TabData, 25 takes
     * ViewHolderWrapper and TabClickHandler, and any other value takes AlertDialog and
     * TabPreferenceActivity.
     */
    public final byte kind;
    public final Object first;
    public final Object second;

    public TabPreferenceClickListener(Object first, Object second, byte kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onClick(View view) {
        Object first = this.first;
        Object second = this.second;
        switch (this.kind) {
            case 24: {
                TabClickHandler holder0 = (TabClickHandler) first;
                TabData tab = (TabData) second;
                TabPreferenceActivity activity = holder0.activity;
                ArrayList tabs = activity.currentTabs;
                if (tabs == null) { DrawerUtils.throwUninitialized("currentTabs"); throw null; }
                // Nine tabs is the limit. With 9 or more tabs the tap does nothing and the add
                // menu stays open.
                if (tabs.size() >= 9) return;
                // The add menu closes before any dialog opens, including in the early returns
                // below for a missing account.
                activity.toggleAddTabMenu(false);
                // Hashtag, list and group tabs need an argument, so they go through a dialog.
                // Every other tab id falls to the last branch and is added directly.
                if (DrawerUtils.equalsNullSafe(tab.id, "Hashtag")) {
                    activity.showAddHashtagDialog(null, 0);
                } else if (DrawerUtils.equalsNullSafe(tab.id, "List")) {
                    ListPickerAdapter listAdapter = new ListPickerAdapter(activity, R.layout.item_autocomplete_hashtag);
                    Account account = ((AccountManager) activity.accountState.getValue()).activeAccount;
                    if (account == null) return;
                    long accountId = account.id;
                    // The list-loading job starts on the activity's shared scope. It is also
                    // handed to the dismiss listener (DismissAction kind 5), which ties it to the
                    // dialog's lifetime.
                    Job worker = ug5.v(Utils.getOrStartSharedFlow(activity), null, null, new ListLoadBlock(activity, accountId, listAdapter, null), 3);
                    MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(activity);
                    builder.setTitle(R.string.select_list_title);
                    // The pick is read back from this same adapter (TabItemClickListener kind 0),
                    // so the row index always matches a loaded list.
                    builder.setAdapter(listAdapter, new TabItemClickListener(listAdapter, activity, (byte) 0));
                    DismissAction dismiss = new DismissAction(worker, (byte) 5);
                    builder.setOnDismissListener(dismiss);
                    builder.show();
                } else if (DrawerUtils.equalsNullSafe(tab.id, "Group")) {
                    Account account = ((AccountManager) activity.accountState.getValue()).activeAccount;
                    if (account == null) return;
                    long accountId = account.id;
                    ArrayAdapter adapter = new ArrayAdapter(activity, R.layout.item_picker_list);
                    // The same list goes to loadGroups and to the click listener, and the listener
                    // looks up the picked row by its index in it.
                    ArrayList groupList = new ArrayList();
                    // Shown as the dialog's view while groups load: 24dp padding on the sides and
                    // top, none at the bottom. Live region 1 (polite) lets screen readers announce
                    // changes to its text.
                    AppCompatTextView loadingView = new AppCompatTextView(activity);
                    int p = AppUtils.dpToPx(activity, 24);
                    loadingView.setPadding(p, p, p, 0);
                    loadingView.setText(R.string.groups_loading);
                    loadingView.setAccessibilityLiveRegion(1);
                    // Starts empty and is shared between loadGroups and the dismiss listener
                    // (DismissAction kind 6).
                    Ref.ObjectRef client = new Ref.ObjectRef();
                    MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(activity);
                    builder.setTitle(R.string.select_group_title);
                    // The dialog is created rather than shown, so the dismiss listener is set
                    // before it appears.
                    AlertDialog dialog = builder.setView(loadingView).setAdapter(adapter, new TabItemClickListener(groupList, activity, (byte) 1))
                        .setPositiveButton(R.string.action_retry, null)
                        .setNegativeButton(android.R.string.cancel, null).create();
                    dialog.getClass();
                    dialog.setOnDismissListener(new DismissAction(client, (byte) 6));
                    dialog.show();
                    TabPreferenceActivity.loadGroups(dialog.getListView(), loadingView, groupList, client, activity, accountId, new GroupPageSource(activity), adapter, dialog);
                } else {
                    ArrayList tabList = activity.currentTabs;
                    if (tabList == null) { DrawerUtils.throwUninitialized("currentTabs"); throw null; }
                    // The new tab goes at the end. With 4 tabs it lands at index 4, which is
                    // size() - 1 after the add, so that row is the one announced to the adapter.
                    tabList.add(tab);
                    RecyclerView.Adapter action = activity.currentTabsAdapter;
                    if (action == null) { DrawerUtils.throwUninitialized("currentTabsAdapter"); throw null; }
                    ArrayList tabs2 = activity.currentTabs;
                    if (tabs2 == null) { DrawerUtils.throwUninitialized("currentTabs"); throw null; }
                    action.notifyItemInserted(tabs2.size() - 1);
                    activity.updateAvailableTabs();
                    activity.saveTabs();
                }
                return;
            }
            case 25: {
                ViewHolderWrapper wrapper = (ViewHolderWrapper) first;
                TabClickHandler entry = (TabClickHandler) second;
                int pos = wrapper.getBindingAdapterPosition();
                // -1 is RecyclerView's NO_POSITION: the row is not bound to the adapter any more,
                // so the tap is ignored.
                if (pos == -1) return;
                entry.activity.onTabRemoved(pos);
                return;
            }
            // Kind 26 and any other value.
            default: {
                AlertDialog dialog = (AlertDialog) first;
                TabPreferenceActivity tab = (TabPreferenceActivity) second;
                // The dialog is dismissed before the groups screen starts.
                dialog.dismiss();
                int option = GroupsActivity.DEFAULT_INDEX;
                tab.startActivityWithAnimation(new Intent(tab, GroupsActivity.class));
                return;
            }
        }
    }
}
