package unnamed;

import kotlin.reflect.KProperty;

import kotlin.jvm.internal.Ref;

import androidx.fragment.app.FragmentActivity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.timepicker.ChipTextInputComboView;
import com.fenbevex.tusky.LoginActivity;
import com.fenbevex.tusky.TabPreferenceActivity;
import com.fenbevex.tusky.ViewThreadActivity;
import com.fenbevex.tusky.components.admin.ui.server.trends.AdminTrendsActivity;
import com.fenbevex.tusky.components.chat.ChatActivity;
import com.fenbevex.tusky.components.conversation.direct.DirectConversationActivity;
import com.fenbevex.tusky.components.discovery.DiscoveryActivity;
import com.fenbevex.tusky.components.drafts.DraftsActivity;
import com.fenbevex.tusky.components.drafts.OutboxActivity;
import com.fenbevex.tusky.components.groups.GroupsActivity;
import com.fenbevex.tusky.entity.Attachment;
import com.fenbevex.tusky.entity.Status;
import com.fenbevex.tusky.service.SendTootService;
import com.fenbevex.tusky.view.LinkedPostsView;

import java.util.ArrayList;
import java.util.Iterator;

import social.ree.chudsky.R;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import androidx.appcompat.app.AlertDialog;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.Job;

// Click listener shared by many views; mode selects which action runs
public final class ClickActionHandler implements View.OnClickListener {
    public final byte mode;
    public final Object first;
    public final Object second;

    public ClickActionHandler(Object first, Object second, byte mode) {
        this.mode = mode;
        this.first = first;
        this.second = second;
    }

    /**
     * The types of first and second must match the mode. Any mode above 28 runs the default
     * branch.
     */
    @Override
    public final void onClick(View view) {
        byte mode = this.mode;
        Object first = this.first;
        Object second = this.second;
        ThemedBaseActivity holder = null;
        switch (mode) {
            case 0: {
                StatusViewHolder3 holder0 = (StatusViewHolder3) first;
                DirectMessagesFragment fragment = (DirectMessagesFragment) second;
                int pos = holder0.c();
                // A position of -1 is treated as no position, so the click is ignored.
                if (pos == -1) return;
                ConversationList list = fragment.conversations;
                // This guards against a position that lies outside the current list, for example
                // position 5 when there are only 3 items.
                if (pos < 0 || pos >= list.items.size()) return;
                ThemedBaseActivity activity = fragment.bottomSheetActivity;
                // Using bottomSheetActivity before it is assigned throws.
                if (activity == null) { DrawerUtils.throwUninitialized("bottomSheetActivity"); throw null; }
                long accountId = fragment.accountId;
                Object item = list.items.get(pos);
                item.getClass();
                int marker = ChatActivity.DEFAULT_INDEX;
                activity.startActivityWithAnimation(AppHelpers2.createChatIntentFor(activity, accountId, (ChatNotificationData) item));
                return;
            }
            case 1: {
                ImagePreviewViewHolder holder0 = (ImagePreviewViewHolder) first;
                ListenerSink fragment = (ListenerSink) second;
                int pos = holder0.c();
                if (pos == -1) return;
                view.getClass();
                fragment.onViewClick(view, pos);
                return;
            }
            case 2: {
                ChatActionListener holder0 = (ChatActionListener) first;
                Account3 account = (Account3) second;
                LinkHandlingActivity host = holder0.activity;
                host.getClass();
                host.viewAccount(account.getId());
                return;
            }
            case 3: {
                ChatActionListener holder0 = (ChatActionListener) first;
                String account = (String) second;
                DirectConversationActivity activity = holder0.activity;
                activity.getClass();
                account.getClass();
                ConversationViewModel viewModel = activity.getViewModel();
                viewModel.getClass();
                MutableStateFlow stateFlowHolder = viewModel.state;
                Opened state = (Opened) stateFlowHolder.getValue();
                // The state is replaced with a copy whose media set also contains the clicked
                // string. The previous state object is not modified.
                stateFlowHolder.setValue(Opened.copy(state, null, SetUtils.plus(state.media, account), 1));
                return;
            }
            case 4: {
                Attachment holder0 = (Attachment) first;
                DiscoveryActivity activity = (DiscoveryActivity) second;
                SharedCompanion defaultHelper = DiscoveryActivity.DEFAULT_HELPER;
                LinkHelper.openInBrowser(activity, Uri.parse(holder0.getUrl()));
                return;
            }
            case 5: {
                InstanceHeaderViewHolder holder0 = (InstanceHeaderViewHolder) first;
                String channelId = (String) second;
                InstanceListViewModel viewModel = holder0.callbacks.getViewModel();
                viewModel.getClass();
                Account account = viewModel.accountManager.activeAccount;
                String domain = account != null ? account.domain : null;
                // With no active account, an empty domain is passed on.
                if (domain == null) domain = "";
                ug5.v(viewModel.scope, null, null, new ViewModelCoroutineBlock(viewModel, channelId, domain, null, (byte) 25), 3);
                return;
            }
            case 6: {
                DraftsActivity menu = (DraftsActivity) first;
                DraftEntity draft = (DraftEntity) second;
                int option = DraftsActivity.DEFAULT_OPTIONS;
                ItemListViewModel viewModel = (ItemListViewModel) menu.draftsViewModelLazy.getValue();
                viewModel.getClass();
                ug5.v(viewModel.scope, null, null, new DraftCoroutineBlock(viewModel, draft, null, (byte) 1), 3);
                // The draft leaves the local list at once, without waiting for the launched block
                // to finish.
                viewModel.drafts.remove(draft);
                return;
            }
            case 7: {
                AccountActionHandler action = (AccountActionHandler) first;
                String account = (String) second;
                action.onAction(account);
                return;
            }
            case 8: {
                ListenerHolder holder0 = (ListenerHolder) first;
                QueryItem query = (QueryItem) second;
                ((ConversationRepository2) holder0.listener).accept(query.value);
                return;
            }
            case 9: {
                InstanceListFragment fragment = (InstanceListFragment) first;
                DomainOption query = (DomainOption) second;
                KProperty[] properties = InstanceListFragment.delegatedProperties;
                InstanceListViewModel viewModel = fragment.getViewModel();
                String domain = query.domain;
                int option = query.option;
                viewModel.getClass();
                Account account = viewModel.accountManager.activeAccount;
                String suffix = account != null ? account.domain : null;
                // With no active account, an empty suffix is passed on.
                if (suffix == null) suffix = "";
                ug5.v(viewModel.scope, null, null, new InstanceCoroutineBlock(viewModel, domain, option, suffix, null), 3);
                return;
            }
            case 10: {
                ListenerSink helper = (ListenerSink) first;
                LinkedPost item = (LinkedPost) second;
                int limit = LinkedPostsView.DEFAULT_INDEX;
                helper.onLinkedPostClick(item.statusId, item.url);
                return;
            }
            case 11: {
                EmojiPickerAdapter adapter = (EmojiPickerAdapter) first;
                CustomEmoji2 emoji = (CustomEmoji2) second;
                EmojiActionHandler handler = adapter.secondaryAction;
                // When no secondary action is set, the click does nothing.
                if (handler != null) handler.invoke(emoji);
                return;
            }
            case 12: {
                ab4 dialog = (ab4) first;
                ViewGroup scope = (ViewGroup) second;
                Renderer renderer = dialog.N0;
                if (renderer instanceof w08) {
                    w08 picker = (w08) renderer;
                    ChipTextInputComboView hourInput = picker.r;
                    ChipTextInputComboView minuteInput = picker.s;
                    // If either input has its u flag set, the click is handled here and returns
                    // early. In that case the F0 listeners and N0 never run.
                    if (hourInput.u || minuteInput.u) {
                        w08.g(scope);
                        // The minute input is checked before the hour input, so it wins when both
                        // flags are set.
                        if (minuteInput.u) {
                            TextView label = picker.w;
                            View anchor = minuteInput.p;
                            // A visibility of 0 is View.VISIBLE. The event goes to p when it is
                            // visible, and to n otherwise.
                            if (anchor.getVisibility() == 0) {
                                anchor.sendAccessibilityEvent(8);
                            } else {
                                minuteInput.n.sendAccessibilityEvent(8);
                            }
                            label.announceForAccessibility(label.getText());
                            return;
                        }
                        if (hourInput.u) {
                            TextView label = picker.v;
                            View anchor = hourInput.p;
                            if (anchor.getVisibility() == 0) {
                                anchor.sendAccessibilityEvent(8);
                            } else {
                                hourInput.n.sendAccessibilityEvent(8);
                            }
                            label.announceForAccessibility(label.getText());
                            return;
                        }
                        return;
                    }
                }
                // Every listener in F0 gets the click before N0(false, false, false) runs.
                Iterator iterator = dialog.F0.iterator();
                while (iterator.hasNext()) {
                    ((View.OnClickListener) iterator.next()).onClick(view);
                }
                dialog.N0(false, false, false);
                return;
            }
            case 13: {
                MediaPreviewAdapter adapter = (MediaPreviewAdapter) first;
                ProgressViewHolder holder0 = (ProgressViewHolder) second;
                int pos = holder0.c();
                adapter.showPopupMenu(holder0.progressView, pos);
                return;
            }
            case 14: {
                StatusAudienceBinder binder = (StatusAudienceBinder) first;
                Status status = (Status) second;
                binder.visibilityState.accept(status);
                return;
            }
            case 15: {
                ActionSink handler = (ActionSink) first;
                ReadyState state = (ReadyState) second;
                SharedCompanion defaultHelper = ActionSink.DEFAULT_HELPER;
                int action = LoginActivity.DEFAULT_INDEX;
                Intent intent = SettingsUtils.reauthorizeIntent(handler.G0(), state.account.id);
                FragmentActivity activity = handler.H();
                // holder stays null unless the host is a ThemedBaseActivity. Without one, the
                // intent goes through handler.L0 instead of the animated start.
                if (activity instanceof ThemedBaseActivity) holder = (ThemedBaseActivity) activity;
                if (holder != null) holder.startActivityWithAnimation(intent);
                else handler.L0(intent);
                return;
            }
            case 16: {
                OutboxViewHolder scheduler = (OutboxViewHolder) first;
                OutboxActivity activity = (OutboxActivity) second;
                SearchResult work = scheduler.currentItem;
                // With no current item, there is nothing to cancel.
                if (work == null) return;
                int flag = SendTootService.DEFAULT_INDEX;
                String tootId = work.draft.id;
                tootId.getClass();
                // Asks SendTootService to cancel the outbox entry, passing the draft id under
                // "cancel_outbox".
                activity.startService(new Intent(activity, SendTootService.class).putExtra("cancel_outbox", tootId));
                return;
            }
            case 17: {
                LoadMoreViewHolder holder0 = (LoadMoreViewHolder) first;
                PositionCallback handler = (PositionCallback) second;
                int pos = holder0.c();
                if (pos == -1) return;
                // The view is disabled before the callback runs, so repeated taps cannot trigger
                // the load again.
                holder0.loadMoreView.setEnabled(false);
                handler.onPosition(pos);
                return;
            }
            case 18: {
                PollOptionViewHolder host = (PollOptionViewHolder) first;
                PollOptionsAdapter adapter = (PollOptionsAdapter) second;
                int pos = host.c();
                if (pos == -1) return;
                // Select only the clicked option and refresh every row
                Iterator it = adapter.items.iterator();
                int i = 0;
                while (it.hasNext()) {
                    Object item = it.next();
                    int index = i++;
                    // The int counter wraps negative only after Integer.MAX_VALUE items. That case
                    // throws instead of selecting the wrong row.
                    if (index < 0) { AppUtils.throwIndexOverflow(); throw null; }
                    ((PollOptionItem) item).selected = index == pos;
                    // Every row is refreshed, not only the two whose selection changed.
                    adapter.i(index);
                }
                return;
            }
            case 19: {
                FabMenuController menu = (FabMenuController) first;
                Account3 account = (Account3) second;
                LinkSheetActivity host = (LinkSheetActivity) menu.host.E0();
                Account current = ((AccountManager) host.accountState.getValue()).activeAccount;
                // With no active account, the click is ignored.
                if (current == null) return;
                ug5.v(Utils.getOrStartSharedFlow(menu.host.f0()), null, null, new AccountCoroutineBlock(current, menu, account, null, (byte) 12), 3);
                return;
            }
            case 20: {
                ViewEventListener handler = (ViewEventListener) first;
                Account3 account = (Account3) second;
                handler.onViewAccount(account.getId());
                return;
            }
            case 21: {
                SnackbarRecord snackbar = (SnackbarRecord) first;
                View.OnClickListener listener = (View.OnClickListener) second;
                listener.onClick(view);
                // The action listener runs first, and snackbar.a(1) is called afterwards.
                snackbar.a(1);
                return;
            }
            case 22: {
                ExpandableItemBinder holder0 = (ExpandableItemBinder) first;
                ListenerSink helper = (ListenerSink) second;
                int pos = holder0.holder.c();
                if (pos == -1) return;
                helper.onItemClick(pos);
                return;
            }
            case 23: {
                ListenerHolder entry = (ListenerHolder) first;
                AccountItem item = (AccountItem) second;
                ((DispatchFunction2) entry.listener).apply(item.account.getId());
                return;
            }
            case 24: {
                TabClickHandler holder0 = (TabClickHandler) first;
                TabData tab = (TabData) second;
                TabPreferenceActivity activity = holder0.activity;
                ArrayList tabs = activity.currentTabs;
                if (tabs == null) { DrawerUtils.throwUninitialized("currentTabs"); throw null; }
                // Once 9 tabs exist, further additions are ignored and the menu stays open.
                if (tabs.size() >= 9) return;
                activity.toggleAddTabMenu(false);
                // Hashtag, List and Group tabs need a further choice made in a dialog. All other
                // tabs are added directly.
                if (DrawerUtils.equalsNullSafe(tab.id, "Hashtag")) {
                    activity.showAddHashtagDialog(null, 0);
                } else if (DrawerUtils.equalsNullSafe(tab.id, "List")) {
                    ListPickerAdapter listAdapter = new ListPickerAdapter(activity, R.layout.item_autocomplete_hashtag);
                    Account account = ((AccountManager) activity.accountState.getValue()).activeAccount;
                    // With no active account, the list dialog is never shown, although the add
                    // menu is already closed.
                    if (account == null) return;
                    long accountId = account.id;
                    Job worker = ug5.v(Utils.getOrStartSharedFlow(activity), null, null, new ListLoadBlock(activity, accountId, listAdapter, null), 3);
                    MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(activity);
                    builder.setTitle(R.string.select_list_title);
                    builder.setAdapter(listAdapter, new TabItemClickListener(listAdapter, activity, (byte) 0));
                    // The list-loading job is handed to the dialog's dismiss action.
                    DismissAction dismiss = new DismissAction(worker, (byte) 5);
                    builder.setOnDismissListener(dismiss);
                    builder.show();
                } else if (DrawerUtils.equalsNullSafe(tab.id, "Group")) {
                    Account account = ((AccountManager) activity.accountState.getValue()).activeAccount;
                    if (account == null) return;
                    long accountId = account.id;
                    ArrayAdapter adapter = new ArrayAdapter(activity, R.layout.item_picker_list);
                    ArrayList groupList = new ArrayList();
                    AppCompatTextView loadingView = new AppCompatTextView(activity);
                    // The loading label is shown first, padded by 24 dp on three sides. loadGroups
                    // fills the list afterwards.
                    int p = AppUtils.dpToPx(activity, 24);
                    loadingView.setPadding(p, p, p, 0);
                    loadingView.setText(R.string.groups_loading);
                    // A live region value of 1 is polite, so the loading text is announced when it
                    // changes.
                    loadingView.setAccessibilityLiveRegion(1);
                    Ref.ObjectRef client = new Ref.ObjectRef();
                    MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(activity);
                    builder.setTitle(R.string.select_group_title);
                    // The retry button has no listener here; loadGroups receives the dialog to
                    // manage it.
                    AlertDialog dialog = builder.setView(loadingView).setAdapter(adapter, new TabItemClickListener(groupList, activity, (byte) 1))
                        .setPositiveButton(R.string.action_retry, null)
                        .setNegativeButton(android.R.string.cancel, null).create();
                    dialog.getClass();
                    dialog.setOnDismissListener(new DismissAction(client, (byte) 6));
                    dialog.show();
                    TabPreferenceActivity.loadGroups(dialog.getListView(), loadingView, groupList, client, activity, accountId, new StatusMediaDelegate(activity), adapter, dialog);
                } else {
                    ArrayList tabList = activity.currentTabs;
                    if (tabList == null) { DrawerUtils.throwUninitialized("currentTabs"); throw null; }
                    tabList.add(tab);
                    RecyclerView.Adapter action = activity.currentTabsAdapter;
                    if (action == null) { DrawerUtils.throwUninitialized("currentTabsAdapter"); throw null; }
                    ArrayList tabs2 = activity.currentTabs;
                    if (tabs2 == null) { DrawerUtils.throwUninitialized("currentTabs"); throw null; }
                    // The new tab is at the last index, so a size of 4 notifies index 3.
                    action.notifyItemInserted(tabs2.size() - 1);
                    activity.updateAvailableTabs();
                    // The available tabs are recomputed before saving, so the menu reflects the
                    // new tab.
                    activity.saveTabs();
                }
                return;
            }
            case 25: {
                ViewHolderWrapper wrapper = (ViewHolderWrapper) first;
                TabClickHandler entry = (TabClickHandler) second;
                int pos = wrapper.c();
                if (pos == -1) return;
                // A position of -1 means the row is no longer placed, so no tab is removed.
                entry.activity.onTabRemoved(pos);
                return;
            }
            case 26: {
                AlertDialog dialog = (AlertDialog) first;
                TabPreferenceActivity tab = (TabPreferenceActivity) second;
                // The dialog is dismissed before the groups screen starts.
                dialog.dismiss();
                int option = GroupsActivity.DEFAULT_INDEX;
                tab.startActivityWithAnimation(new Intent(tab, GroupsActivity.class));
                return;
            }
            case 27: {
                AdminTrendsActivity dialog = (AdminTrendsActivity) first;
                TrendingPost post = ((EditedStatus) second).trendingPost;
                dialog.getClass();
                Status status = post.status.toStatus();
                Account account = dialog.getActiveAccount();
                // Without an active account, the status opens as an external link. getUrl is
                // preferred, with getUri as the fallback, and nothing happens when both are null.
                if (account == null || !account.isActive) {
                    String url = status.getUrl();
                    if (url == null) url = status.getUri();
                    if (url == null) return;
                    LinkHelper.openLink(dialog, url);
                    return;
                }
                String id = status.getId();
                String statusUrl = status.getUrl();
                // With an active account, the thread opens in-app, keyed by status id with the url
                // as an extra.
                Intent intent = new Intent(dialog, ViewThreadActivity.class)
                    .putExtra("id", id).putExtra("url", statusUrl);
                intent.getClass();
                dialog.startActivityWithAnimation(intent);
                return;
            }
            case 28: {
                AdminTrendsActivity activity = (AdminTrendsActivity) first;
                ReviewLinkData link = (ReviewLinkData) second;
                activity.getClass();
                LinkHelper.openLink(activity, link.url);
                return;
            }
            default: {
                AdminTrendsActivity dialog = (AdminTrendsActivity) first;
                AdminTrendItem item = (AdminTrendItem) second;
                dialog.getClass();
                AdminTrendsViewModel vm = dialog.getViewModel();
                vm.getClass();
                MutableStateFlow flow = vm.selectedItem;
                flow.getClass();
                // The clicked item becomes the selected item in the view model's state.
                flow.setValue(item);
            }
        }
    }
}
