/*
 * Runs one of several click actions chosen by the byte kind, so a single listener class can serve
 * many views. The first and second objects carry what that action needs, and each branch casts
 * them to the types it expects before using them. Most branches pass the second object to a
 * callback, handler or activity method reached through the first. A kind with no matching case
 * does nothing, because the switch has no default branch.
 */
package unnamed;

import kotlin.jvm.internal.Ref;

import androidx.fragment.app.FragmentActivity;

import kotlin.reflect.KProperty;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.radiobutton.MaterialRadioButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.fenbevex.tusky.LoginActivity;
import com.fenbevex.tusky.ViewMediaActivity;
import com.fenbevex.tusky.components.admin.ui.federation.AdminRestrictionEditorActivity;
import com.fenbevex.tusky.components.admin.ui.server.roles.AdminRolesActivity;
import com.fenbevex.tusky.components.admin.ui.server.rules.AdminRulesActivity;
import com.fenbevex.tusky.components.announcements.AnnouncementsActivity;
import com.fenbevex.tusky.entity.Announcement;
import com.fenbevex.tusky.entity.Attachment;
import com.fenbevex.tusky.entity.Status;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import social.ree.chudsky.R;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import androidx.appcompat.app.AlertDialog;
import com.mikepenz.iconics.typeface.library.googlematerial.GoogleMaterial;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.flow.StateFlow;

public final class ActionClickListener3 implements View.OnClickListener {
    public final byte kind;                              // selects the action performed in onClick
    /**
     * Holds the object that owns the action (an adapter, holder, activity or callback); its type
     * depends on kind, and a wrong pairing fails with ClassCastException only when the view is
     * clicked.
     */
    public final Object first;
    /**
     * Holds the item the action works on, such as an account, emoji, report or announcement; like
     * first, it is cast according to kind.
     */
    public final Object second;

    /**
     * The arguments come in the order first, second, kind, and the caller must give the object
     * types that the chosen kind's branch casts to.
     */
    public ActionClickListener3(Object first, Object second, byte kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onClick(View view) {
        byte kind = this.kind;
        String note = "";
        int found = 0;
        Object second = this.second;
        Object first = this.first;
        switch (kind) {
            case 0: {
                CardEditorHolder holder = (CardEditorHolder) first;
                ShoutboxAdapter adapter = (ShoutboxAdapter) second;
                // Clicks are ignored while adapter.enabled is false or the holder reports position
                // -1, so the callback only receives a position other than -1.
                int position = holder.getPosition();
                if (adapter.enabled && position != -1) {
                    ((Function1) adapter.activity).invoke(position);
                }
            }
            return;
            // Kind 1 (a tile of the account media grid) moved out to MediaTileClickListener.
            case 2: {
                AccountActionHandler handler = (AccountActionHandler) first;
                String accountId = ((StatusViewHolder5) second).accountId;
                // A null accountId is reported through DrawerUtils.throwUninitialized, and the
                // throw null after it makes sure handle is never reached with null.
                if(accountId == null) {
                    DrawerUtils.throwUninitialized("accountId");
                    throw null;
                }
                handler.handle(accountId);
            }
            break;
            // Kind 3 (an account row's block button) is AccountBlockClickListener.
            // Kind 4 (a poll option's removal) is PollOptionRemoveListener.
            // Kinds 5 to 9 (the moderation pane) are ModerationPaneClickListener.
            case 10: {
                Function1<Object, Object> invoke = (Function1) first;
                Account2 account = (Account2) second;
                invoke.invoke(account);
            }

            return;
            case 11: {
                AdminItemAdapter adapter = (AdminItemAdapter) first;
                unnamed.Announcement model = (unnamed.Announcement) second;
                ((AdminActionsLambda) adapter.dataSource).invoke(model);
            }

            return;
            case 12: {
                Function1<Object, Object> callback = (Function1<Object, Object>) ((AdminListAdapter) first).callback;
                Emoji emoji = (Emoji) second;
                callback.invoke(emoji);
            }

            return;
            case 13: {
                PopupMenuHolder holder = (PopupMenuHolder) first;
                ChoiceKey choice = (ChoiceKey) second;
                // The getClass call works as a null check: a null view throws NullPointerException
                // before any popup is built.
                view.getClass();
                // Any popup still open for this holder is dismissed first, so each holder shows at
                // most one menu, and the new one replaces it at the end of this branch.
                PopupMenu existing = holder.popupMenu;
                if (existing != null) {
                    existing.dismiss();
                }
                Context context = holder.getContext();
                PopupMenu menu = new PopupMenu(context, view);
                int index = 0;
                // Each option's index in choice.choices becomes both its item id and its order, so
                // three options give ids 0, 1 and 2.
                for (Object option : choice.choices) {
                    int nextIndex = index + 1;
                    // The index can only go negative by passing Integer.MAX_VALUE, and that case
                    // is reported as an index overflow instead of adding an item with a negative
                    // id.
                    if (index < 0) {
                        AppUtils.throwIndexOverflow();
                        throw null;
                    }

                    // An item starts checked when its option equals choice.selected by the
                    // null-safe comparison, so a null selection checks a null option.
                    menu.getMenu().add(1, index, index, (CharSequence) choice.labelFunction.invoke(option)).setChecked(DrawerUtils.equalsNullSafe(option, choice.selected));
                    index = nextIndex;
                }
                // Group 1 is made exclusive-checkable, so at most one option shows as checked,
                // like a radio group.
                menu.getMenu().setGroupCheckable(1, true, true);
                // The listener gets the same choice, and each menu item's id is the option's index
                // in choice.choices.
                menu.setOnMenuItemClickListener(new ChoicePickListener(choice, (byte) 0));
                menu.show();
                holder.popupMenu = menu;
            }

            return;
            case 14: {
                AdminHubAdapter adapter = (AdminHubAdapter) first;
                EventData event = (EventData) second;
                adapter.accountActions.handle(event);
            }

            return;
            // Kind 15 (the snackbar action that signs the account in again) is AdminReauthorizeClickListener.
            // Kind 16 (a post card's content-warning button) is SpoilerToggleListener.
            // Kind 17 (a report note's deletion) is ReportPaneClickListener.
            case 18: {
                AdminReportAdapter adapter = (AdminReportAdapter) first;
                Account2 account = (Account2) second;
                AdminReportFragment fragment = adapter.actionListener;
                // These getClass calls make a null fragment or account fail with
                // NullPointerException before the intent is built.
                fragment.getClass();
                account.getClass();
                // The intent opens the ACCOUNTS admin section for the clicked account's id, using
                // the fragment's context and account id.
                Intent intent = BadgeFactory.sectionIntent(fragment.requireContext(), fragment.getAccountId(), AdminSection2.ACCOUNTS, account.id);
                ((AdminActivity2) fragment.requireActivity()).startActivityWithAnimation(intent);
            }

            return;
            // Kind 19 (the report's moderation note editor) is ReportPaneClickListener.
            case 20: {
                AdminReportAdapter adapter = (AdminReportAdapter) first;
                MissingPost missing = (MissingPost) second;
                BaseFragment fragment = adapter.actionListener;
                fragment.getClass();
                String url = missing.url;
                // The report's missing post is opened by its url, and requireContext throws if the
                // fragment is no longer attached.
                LinkHelper.openLink(fragment.requireContext(), url);
            }

            return;
            // Kinds 21 and 22 (a report fact's action, the report's actions) are ReportPaneClickListener.
            case 23: {
                SelectableAdapter adapter = (SelectableAdapter) first;
                AdminReport report = (AdminReport) second;
                adapter.listener.invoke(report);
            }

            return;
            // Kind 24 (a restriction notice's "edit it") is RestrictionProblemClickListener.
            case 25: {
                AdminRolesActivity activity = (AdminRolesActivity) first;
                ServerRole role = (ServerRole) second;
                AdapterConfig key = AdminRolesActivity.ITEM_FACTORY;
                // Opens the members of the clicked server role through the activity.
                activity.openRoleMembers(role);
            }

            return;
            case 26: {
                AdminRulesActivity activity = (AdminRulesActivity) first;
                Repository rule = (Repository) second;
                int defaultIndex = AdminRulesActivity.defaultIndex;
                // Shows the rule dialog for the clicked rule.
                activity.showRuleDialog(rule);
            }

            return;
            case 27: {
                AnnouncementHolder holder = (AnnouncementHolder) first;
                Announcement announcement = (Announcement) second;
                AnnouncementsActivity activity = (AnnouncementsActivity) holder.activity;
                String id = announcement.getId();
                // Both getClass calls are null checks, for the clicked view and for the
                // announcement id.
                view.getClass();
                id.getClass();
                // The tag lookup stops a second emoji picker from opening while one is already
                // showing.
                if (activity.getSupportFragmentManager().findFragmentByTag("CUSTOM_EMOJI_DIALOG") == null) {
                    List value = (List) ((StateFlow) activity.viewModel().emojiList).getValue();
                    // A null emoji list from the view model's state flow becomes an empty list, so
                    // the dialog always gets a list.
                    List list = value == null ? EmptyList.INSTANCE : value;
                    EmojiPickerDialog dialog = new EmojiPickerDialog();
                    dialog.pendingEmojis = list;
                    Bundle bundle = new Bundle();
                    // The picker receives the announcement id under the status_id key.
                    bundle.putString("status_id", id);
                    dialog.setArguments(bundle);
                    // The dialog is shown under the same tag that the check above looks for.
                    dialog.show(activity.getSupportFragmentManager(), "CUSTOM_EMOJI_DIALOG");
                }
            }

            return;
            // The default branch (the chat composer's media button) is ChatMediaClickListener.
        }
    }
}
