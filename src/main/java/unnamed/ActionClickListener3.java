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
import com.fenbevex.tusky.view.SquareImageView;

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
import kotlinx.coroutines.flow.StateFlow;

/**
 * Handles many different clicks in one class. The kind byte picks the branch in onClick, and first
 * and second are cast to the types that branch expects. A kind paired with the wrong objects fails
 * with ClassCastException. Kinds 0 to 27 have their own branch, and any other value falls through
 * to the default branch.
 */
public final class ActionClickListener3 implements View.OnClickListener {
    public final byte kind;                              // selects the action performed in onClick
    public final Object first;
    public final Object second;

    public ActionClickListener3(Object first, Object second, byte kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onClick(View view) {
        byte kind = this.kind;
        // Starts empty and is replaced only when case 7 or 19 finds a stored non-null note. The
        // result prefills the note editor dialog.
        String note = "";
        // Flag for the queue scan in case 22. It stays 0 until the current report id has been
        // seen, then becomes 1.
        int found = 0;
        Object second = this.second;
        Object first = this.first;
        switch (kind) {
            case 0: {
                CardEditorHolder holder = (CardEditorHolder) first;
                ShoutboxAdapter adapter = (ShoutboxAdapter) second;
                int position = holder.getPosition();
                // A position of -1 means the holder is not bound to an adapter position, so the
                // callback is never invoked with it.
                if (adapter.enabled && position != -1) {
                    ((Function1) adapter.activity).invoke(position);
                }
            }
            return;
            // Kind 1 (a tile of the account media grid) moved out to MediaTileClickListener.
            case 2: {
                AccountActionHandler handler = (AccountActionHandler) first;
                String accountId = ((StatusViewHolder5) second).accountId;
                // A missing account id throws instead of passing null to the handler.
                if(accountId == null) {
                    DrawerUtils.throwUninitialized("accountId");
                    throw null;
                }
                handler.handle(accountId);
            }
            break;
            case 3: {
                AccountBlockHandler block = (AccountBlockHandler) first;
                String accountId = ((StatusViewHolder5) second).accountId;
                // Same rule as case 2: the block handler is never called with a null account id.
                if(accountId == null) {
                    DrawerUtils.throwUninitialized("accountId");
                    throw null;
                }
                block.block(accountId);
            }

            return;
            case 4: {
                PollOptionHolder option = (PollOptionHolder) first;
                PollEditState pollState = (PollEditState) second;
                List options = (ArrayList) pollState.options;
                int position = option.getPosition();
                // -1 means the option row is not bound, so nothing is removed.
                if (position != -1) {
                    // Focus is cleared while the row still shows this option, before the list
                    // shrinks under it.
                    option.editText.clearFocus();
                    options.remove(position);
                    pollState.onRemoved(position);
                    // Every row from the removed index to the end shifts down by one, so those
                    // rows are refreshed with the "position" payload. The count is taken after
                    // removal: with 4 options and index 1 removed, 3 remain and 2 rows starting at
                    // index 1 are refreshed.
                    pollState.notifyItemsChanged(position, options.size() - position, "position");
                    ((DelegatingAction) pollState.listener).run(pollState.getPollCount());
                }
            }
            return;
            case 5: {
                OutboxAdapter outbox = (OutboxAdapter) first;
                ReportItem item = (ReportItem) second;
                ModerationFragment fragment = (ModerationFragment) outbox.owner;
                AdminReport report = item.report;
                fragment.getClass();
                report.getClass();
                // Opens the report's detail screen in the admin section for the current admin
                // account.
                Intent intent = BadgeFactory.buildIntent(fragment.requireContext(), fragment.getAdminAccountId(), AdminSection2.REPORTS, report.reportId);
                ((AdminActivity2) fragment.requireActivity()).startActivityWithAnimation(intent);
            }

            return;
            case 6: {
                OutboxAdapter outbox = (OutboxAdapter) first;
                TagActionHolder tag = (TagActionHolder) second;
                ModerationFragment fragment = (ModerationFragment) outbox.owner;
                fragment.getClass();
                String action = tag.action;
                // The "tags" row offers only tags the account does not already have. Any action
                // other than "tags" or "roles" is ignored.
                if (action.equals("tags")) {
                    AdminAccountState value = (AdminAccountState) ((StateFlow) fragment.getViewModel().readonlyState.flow).getValue();
                    Account2 account = value.account;
                    if (account != null) {
                        Iterable tags = value.tags;
                        ArrayList visible = new ArrayList<>();
                        for (Object candidate : tags) {
                            String tagName = (String) candidate;
                            if (!account.tagNames.contains(tagName)) {
                                visible.add(candidate);
                            }
                        }
                        int capacity = CollectionUtils2.collectionSizeOrDefault(visible, 10);
                        ArrayList labels = new ArrayList<>(capacity);
                        int size = visible.size();
                        for (int index = 0; index < size; index++) {
                            Object entry = visible.get(index);
                            String tagName = (String) entry;
                            CharSequence sequence = tagName;
                            Set labelKeys = AccountLabels.labelKeys;
                            String label = AccountLabels.tagLabel(fragment.requireContext(), tagName);
                            // When there is no label for the tag, the raw tag name is shown.
                            if (label != null) {
                                sequence = AppHelpers.tagWithLabel(fragment.requireContext(), label, tagName);
                            }
                            labels.add(sequence);
                        }
                        // The "other" choice is appended after the tag labels. Its index equals
                        // visible.size(), and visible is handed to the item listener so dialog
                        // indices map back to tag names.
                        ArrayList choices = CollectionUtils.plus(labels, fragment.getString(R.string.admin_moderation_tag_other));
                        Context context = fragment.requireContext();
                        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(context);
                        builder.setTitle(R.string.admin_moderation_tag_add);
                        CharSequence[] sequences = (CharSequence[]) choices.toArray(new CharSequence[0]);
                        ModerationTagPickListener listener = new ModerationTagPickListener(visible, fragment);
                        builder.setItems(sequences, listener);
                        fragment.addDialog(builder.setNegativeButton(android.R.string.cancel, null).create());
                    }
                } else if (action.equals("roles")) {
                    AdminAccountViewModel viewModel = fragment.getViewModel();
                    viewModel.getClass();
                    viewModel.selectItem("roles", new AccountRolesLambda((byte) 0, null, viewModel));
                }
            }
            return;
            case 7: {
                OutboxAdapter outbox = (OutboxAdapter) first;
                AccountFieldItem item = (AccountFieldItem) second;
                ModerationFragment fragment = (ModerationFragment) outbox.owner;
                fragment.getClass();
                // Only the "note" field opens an editor. Clicks on other fields do nothing.
                if (item.key.equals("note")) {
                    String accountNote;
                    Account2 account = ((AdminAccountState) ((StateFlow) fragment.getViewModel().readonlyState.flow).getValue()).account;
                    if (account != null) {
                        accountNote = account.note;
                    } else {
                        accountNote = null;
                    }

                    // With no account or no stored note, the editor opens with the empty default.
                    if (accountNote != null) {
                        note = accountNote;
                    }
                    Context context = fragment.requireContext();
                    String title = fragment.getString(R.string.admin_moderation_account_note);
                    title.getClass();
                    String hint = fragment.getString(R.string.admin_moderation_note_hint);
                    String explanation = fragment.getString(R.string.admin_moderation_account_note_explanation);
                    String save = fragment.getString(R.string.admin_moderation_save);
                    save.getClass();
                    fragment.addDialog(ExceptionUtils.createTextInputDialog(context, title, hint, note, explanation, save, new DispatchingLambda(note, fragment, (byte) 7), 64));
                }
            }
            return;
            case 8: {
                AdminAction2 action = (AdminAction2) first;
                ModerationFragment fragment = (ModerationFragment) second;
                KProperty[] properties = ModerationFragment.delegatedProperties;
                // A null action is ignored.
                if (action != null) {
                    fragment.performAction(action);
                }
            }
            return;
            case 9: {
                AdminAccountState state = (AdminAccountState) first;
                ModerationFragment fragment = (ModerationFragment) second;
                KProperty[] properties = ModerationFragment.delegatedProperties;
                // An eligible sign-up is approved directly. Otherwise the sign-up detail screen
                // opens together with the rest of the queue.
                if (state.isEligible()) {
                    ModerationViewModel2 viewModel = fragment.getViewModel();
                    viewModel.getClass();
                    AdminAction2 approve = AdminAction2.APPROVE;
                    AccountActionRequest request = new AccountActionRequest(approve);
                    viewModel.handleAction(new AccountActionChoice(request));
                } else {
                    AdminAccountState value = (AdminAccountState) ((StateFlow) fragment.getViewModel().readonlyState.flow).getValue();
                    String currentId = value.currentId;
                    if (currentId != null) {
                        Bundle bundle = new Bundle();
                        Iterable queue = value.signUpQueue;
                        ArrayList items = new ArrayList<>();
                        boolean reached = false;
                        // keep the current sign-up and everything after it
                        for (Object id : queue) {
                            if (reached) {
                                items.add(id);
                                continue;
                            }
                            // Everything before the current id is skipped. If the current id is
                            // not in the queue, the list stays empty.
                            if (DrawerUtils.equalsNullSafe((String) id, currentId)) {
                                items.add(id);
                                reached = true;
                            }
                        }
                        // Drops the current sign-up itself, so the bundle holds only the ones
                        // after it. For example, a queue [a, b, c, d] with current b gives [b, c,
                        // d], which becomes [c, d].
                        List remaining = CollectionUtils.drop(items, 1);
                        bundle.putStringArrayList("adminSignUpQueue", new ArrayList<>(remaining));
                        BadgeFactory.openAdminItem(fragment, AdminSection2.SIGN_UPS, currentId, bundle);
                    }
                }
            }
            return;
            case 10: {
                Function1<Object, Object> invoke = (Function1) first;
                Account2 account = (Account2) second;
                invoke.invoke(account);
            }

            return;
            case 11: {
                AdminItemAdapter adapter = (AdminItemAdapter) first;
                AnnouncementModel model = (AnnouncementModel) second;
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
                view.getClass();
                // Any popup already open from this holder is dismissed first, so at most one is
                // shown. The holder keeps the new menu for the next click.
                PopupMenu existing = holder.popupMenu;
                if (existing != null) {
                    existing.dismiss();
                }
                Context context = holder.getContext();
                PopupMenu menu = new PopupMenu(context, view);
                int index = 0;
                for (Object option : choice.choices) {
                    int nextIndex = index + 1;
                    // Guards the int index against wrapping negative on very long choice lists.
                    if (index < 0) {
                        AppUtils.throwIndexOverflow();
                        throw null;
                    }

                    // Each item's id and order are its index in choices, so the selection listener
                    // can map a clicked item back to its option. The item matching the current
                    // selection starts checked.
                    menu.getMenu().add(1, index, index, (CharSequence) choice.labelFunction.invoke(option)).setChecked(DrawerUtils.equalsNullSafe(option, choice.selected));
                    index = nextIndex;
                }
                // Makes group 1 checkable and exclusive, so at most one item shows as checked.
                menu.getMenu().setGroupCheckable(1, true, true);
                menu.setOnMenuItemClickListener(new ChoiceSelectListener(choice, (byte) 0));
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
            case 17: {
                AdminReportAdapter adapter = (AdminReportAdapter) first;
                NoteItem item = (NoteItem) second;
                AdminReportFragment fragment = adapter.actionListener;
                fragment.getClass();
                item.getClass();
                Context context = fragment.requireContext();
                String title = fragment.getString(R.string.admin_moderation_report_delete_note_title);
                title.getClass();
                String noteText = item.text;
                String deleteLabel = fragment.getString(R.string.action_delete);
                deleteLabel.getClass();
                fragment.addDialog(ExceptionUtils.createConfirmDialog(context, title, noteText, deleteLabel, true, new AdminActionTask(fragment, item, (byte) 17)));
            }

            return;
            case 18: {
                AdminReportAdapter adapter = (AdminReportAdapter) first;
                Account2 account = (Account2) second;
                AdminReportFragment fragment = adapter.actionListener;
                fragment.getClass();
                account.getClass();
                Intent intent = BadgeFactory.buildIntent(fragment.requireContext(), fragment.getAdminAccountId(), AdminSection2.ACCOUNTS, account.id);
                ((AdminActivity2) fragment.requireActivity()).startActivityWithAnimation(intent);
            }

            return;
            case 19: {
                AdminReportAdapter adapter = (AdminReportAdapter) first;
                TextItem textItem = (TextItem) second;
                AdminReportFragment fragment = adapter.actionListener;
                fragment.getClass();
                // Only the moderation note row opens an editor. Other text rows ignore clicks.
                if (DrawerUtils.equalsNullSafe(textItem.id, "moderationNote")) {
                    String reportNote;
                    AdminReport report = ((ReportsState) ((StateFlow) fragment.getViewModel().state.flow).getValue()).report;
                    if (report != null) {
                        reportNote = report.moderationNote;
                    } else {
                        reportNote = null;
                    }

                    // With no report or no stored moderation note, the editor opens with the empty
                    // default.
                    if (reportNote != null) {
                        note = reportNote;
                    }
                    Context context = fragment.requireContext();
                    String title = fragment.getString(R.string.admin_moderation_report_moderation_note);
                    title.getClass();
                    String hint = fragment.getString(R.string.admin_moderation_note_hint);
                    String explanation = fragment.getString(R.string.admin_moderation_note_explanation);
                    String save = fragment.getString(R.string.admin_moderation_save);
                    save.getClass();
                    fragment.addDialog(ExceptionUtils.createTextInputDialog(context, title, hint, note, explanation, save, new DispatchingLambda(note, fragment, (byte) 13), 64));
                }
            }
            return;
            case 20: {
                AdminReportAdapter adapter = (AdminReportAdapter) first;
                MissingPost missing = (MissingPost) second;
                BaseFragment fragment = adapter.actionListener;
                fragment.getClass();
                String url = missing.url;
                LinkHelper.openLink(fragment.requireContext(), url);
            }

            return;
            case 21: {
                AdminReportAdapter adapter = (AdminReportAdapter) first;
                FactItem fact = (FactItem) second;
                AdminReportFragment fragment = adapter.actionListener;
                fragment.getClass();
                ReportsState value = (ReportsState) ((StateFlow) fragment.getViewModel().state.flow).getValue();
                AdminReport report = value.report;
                // Both actions need a loaded report, so nothing happens until it is present.
                if (report != null) {
                    String action = fact.id;
                    if (action.equals("category")) {
                        // The state is read again for the dialog, and the report is re-checked on
                        // that fresh value.
                        ReportsState latest = (ReportsState) ((StateFlow) fragment.getViewModel().state.flow).getValue();
                        AdminReport latestReport = latest.report;
                        if (latestReport != null) {
                            Context context = fragment.requireContext();
                            String title = fragment.getString(R.string.admin_moderation_category_title);
                            title.getClass();
                            List categories = latest.categories;
                            StatusActionHandler handler = new StatusActionHandler(fragment, (byte) 0);
                            String category = latestReport.category;
                            DispatchingLambda lambda = new DispatchingLambda(latest, fragment, (byte) 12);
                            String string = context.getString(android.R.string.ok);
                            string.getClass();
                            fragment.addDialog(ExceptionUtils.createSingleChoiceDialog(context, title, categories, handler, category, string, lambda));
                        }
                    } else if (action.equals("assignee")) {
                        Account2 assignee = report.assignee;
                        // When the report's assignee id matches the state's assigneeId (the
                        // assignee id counts as null when there is no assignee), this click
                        // unassigns. Otherwise it assigns.
                        if (DrawerUtils.equalsNullSafe(assignee != null ? assignee.id : null, value.assigneeId)) {
                            AdminReportViewModel viewModel = fragment.getViewModel();
                            viewModel.getClass();
                            viewModel.tryLaunchRequest("assign", R.string.admin_moderation_report_did_unassign, new SuspendCallLambda(viewModel, null, (byte) 5));
                        } else {
                            AdminReportViewModel viewModel = fragment.getViewModel();
                            viewModel.getClass();
                            viewModel.tryLaunchRequest("assign", R.string.admin_moderation_report_did_assign, new SuspendCallLambda(viewModel, null, (byte) 0));
                        }
                    }
                }
            }
            return;
            case 22: {
                ReportActionKind actionKind = (ReportActionKind) first;
                AdminReportFragment fragment = (AdminReportFragment) second;
                KProperty[] properties = AdminReportFragment.delegatedProperties;
                // Dispatch follows the enum's declaration order: 0 opens the take-action dialog, 1
                // the resolve dialog, 2 reopens the report, and 3 opens the current report with
                // the remaining queue. Reordering the enum constants changes which action runs.
                // Any other ordinal throws.
                int ordinal = actionKind.ordinal();
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        if (ordinal != 2) {
                            if (ordinal == 3) {
                                ReportsState value = (ReportsState) ((StateFlow) fragment.getViewModel().state.flow).getValue();
                                String currentId = value.currentReportId;
                                if (currentId != null) {
                                    Bundle bundle = new Bundle();
                                    Iterable reportIds = value.reportIds;
                                    ArrayList list = new ArrayList<>();
                                    // Same queue rule as the sign-ups in case 9. Ids before the
                                    // current report are skipped, and drop(1) removes the current
                                    // one.
                                    for (Object id : reportIds) {
                                        if (found != 0) {
                                            list.add(id);
                                            continue;
                                        }

                                        if (DrawerUtils.equalsNullSafe((String) id, currentId)) {
                                            list.add(id);
                                            found = 1;
                                        }
                                    }
                                    List remaining = CollectionUtils.drop(list, 1);
                                    bundle.putStringArrayList("adminReportQueue", new ArrayList<>(remaining));
                                    BadgeFactory.openAdminItem(fragment, AdminSection2.REPORTS, currentId, bundle);
                                }
                            } else {
                                Assertions.throwUnsupported();
                            }
                        } else {
                            AdminReportViewModel viewModel = fragment.getViewModel();
                            viewModel.getClass();
                            viewModel.tryLaunchRequest("state", R.string.admin_moderation_report_did_reopen, new SuspendCallLambda(viewModel, null, (byte) 4));
                        }
                    } else {
                        ReportsState value = (ReportsState) ((StateFlow) fragment.getViewModel().state.flow).getValue();
                        AdminReport report = value.report;
                        if (report != null) {
                            Account2 target = report.target;
                            Set fields = value.fields;
                            View dialogView = fragment.getLayoutInflater().inflate(R.layout.dialog_admin_report_resolve, null, false);
                            // missingId is set before each lookup, so if a view is missing, the
                            // error names exactly the id that was not found.
                            int missingId = R.id.accept;
                            MaterialRadioButton acceptButton = (MaterialRadioButton) DrawerUtils.findChildView(dialogView, R.id.accept);
                            if (acceptButton != null) {
                                missingId = R.id.closeOption;
                                MaterialRadioButton closeOption = (MaterialRadioButton) DrawerUtils.findChildView(dialogView, R.id.closeOption);
                                if (closeOption != null) {
                                    missingId = R.id.comment;
                                    TextInputEditText commentInput = (TextInputEditText) DrawerUtils.findChildView(dialogView, R.id.comment);
                                    if (commentInput != null) {
                                        missingId = R.id.commentLayout;
                                        TextInputLayout commentLayout = (TextInputLayout) DrawerUtils.findChildView(dialogView, R.id.commentLayout);
                                        if (commentLayout != null) {
                                            missingId = R.id.explanation;
                                            TextView explanation = (TextView) DrawerUtils.findChildView(dialogView, R.id.explanation);
                                            if (explanation != null) {
                                                missingId = R.id.forward;
                                                MaterialCheckBox forwardBox = (MaterialCheckBox) DrawerUtils.findChildView(dialogView, R.id.forward);
                                                if (forwardBox != null) {
                                                    missingId = R.id.outcome;
                                                    RadioGroup outcomeGroup = (RadioGroup) DrawerUtils.findChildView(dialogView, R.id.outcome);
                                                    if (outcomeGroup != null) {
                                                        missingId = R.id.reject;
                                                        MaterialRadioButton rejectButton = (MaterialRadioButton) DrawerUtils.findChildView(dialogView, R.id.reject);
                                                        if (rejectButton != null) {
                                                            missingId = R.id.resolution;
                                                            RadioGroup resolutionGroup = (RadioGroup) DrawerUtils.findChildView(dialogView, R.id.resolution);
                                                            if (resolutionGroup != null) {
                                                                missingId = R.id.resolveOption;
                                                                MaterialRadioButton resolveOption = (MaterialRadioButton) DrawerUtils.findChildView(dialogView, R.id.resolveOption);
                                                                if (resolveOption != null) {
                                                                    // The dialog layout's root must be a ScrollView,
                                                                    // because it is cast and passed as the dialog's
                                                                    // view.
                                                                    ScrollView scrollView = (ScrollView) dialogView;
                                                                    HeaderDialogBinding binding = new HeaderDialogBinding(scrollView, acceptButton, closeOption, commentInput, commentLayout, explanation, forwardBox, outcomeGroup, rejectButton, resolutionGroup, resolveOption);
                                                                    CompoundButton acceptCompound = acceptButton;
                                                                    View resolutionView = resolutionGroup;
                                                                    CompoundButton resolveCompound = resolveOption;
                                                                    Set labelKeys = AccountLabels.labelKeys;
                                                                    String targetName = AccountLabels.formatDisplayName(fragment.requireContext(), target.getDisplayName());
                                                                    ApiType apiType = value.apiType;
                                                                    int apiIndex;
                                                                    // A null api type, or one not mapped to 1 or 2,
                                                                    // falls back to the generic explanation text.
                                                                    if (apiType == null) {
                                                                        apiIndex = -1;
                                                                    } else {
                                                                        apiIndex = n10.$SwitchMap$unnamed$m10[apiType.ordinal()];
                                                                    }
                                                                    int stringId;
                                                                    if (apiIndex != 1) {
                                                                        if (apiIndex != 2) {
                                                                            stringId = R.string.admin_moderation_resolve;
                                                                        } else {
                                                                            stringId = R.string.admin_moderation_resolve_gotosocial;
                                                                        }
                                                                    } else {
                                                                        stringId = R.string.admin_moderation_resolve_mastodon;
                                                                    }
                                                                    String explanationText = fragment.getString(stringId, targetName);
                                                                    explanationText.getClass();
                                                                    explanation.setText(explanationText);
                                                                    boolean canClose = fields.contains(ModerationAction.CLOSE);
                                                                    int visibility;
                                                                    // 0 is View.VISIBLE and 8 is View.GONE. The outcome
                                                                    // choice appears only when the server supports
                                                                    // closing.
                                                                    if (canClose) {
                                                                        visibility = 0;
                                                                    } else {
                                                                        visibility = 8;
                                                                    }
                                                                    outcomeGroup.setVisibility(visibility);
                                                                    // Resolve starts selected. Accept starts checked
                                                                    // only when the resolve-as choice is shown.
                                                                    resolveCompound.setChecked(true);
                                                                    boolean canResolveAs = fields.contains(ModerationAction.RESOLVE_AS);
                                                                    int visibility1;
                                                                    if (canResolveAs) {
                                                                        visibility1 = 0;
                                                                    } else {
                                                                        visibility1 = 8;
                                                                    }

                                                                    resolutionView.setVisibility(visibility1);
                                                                    acceptCompound.setChecked(canResolveAs);
                                                                    boolean canComment = fields.contains(ModerationAction.RESOLVE_COMMENT);
                                                                    int visibility2;
                                                                    if (canComment) {
                                                                        visibility2 = 0;
                                                                    } else {
                                                                        visibility2 = 8;
                                                                    }

                                                                    commentLayout.setVisibility(visibility2);
                                                                    Object helperText;
                                                                    Account2 helper = report.resolvedBy;
                                                                    // The helper text names the account that resolved
                                                                    // the report. A null value clears it.
                                                                    if (helper != null) {
                                                                        helperText = fragment.getString(R.string.admin_moderation_resolve_comment_helper, AccountLabels.formatDisplayName(fragment.requireContext(), helper.getDisplayName()));
                                                                    } else {
                                                                        helperText = null;
                                                                    }

                                                                    commentLayout.setHelperText((CharSequence) helperText);
                                                                    boolean forward = AdminReportFragment.canForward(value, report);
                                                                    int visibility3;
                                                                    if (forward) {
                                                                        visibility3 = 0;
                                                                    } else {
                                                                        visibility3 = 8;
                                                                    }

                                                                    forwardBox.setVisibility(visibility3);
                                                                    forwardBox.setText(fragment.getString(R.string.admin_moderation_resolve_forward, target.username));
                                                                    int titleRes;
                                                                    if (canClose) {
                                                                        titleRes = R.string.admin_moderation_resolve_or_close_title;
                                                                    } else {
                                                                        titleRes = R.string.admin_moderation_resolve_title;
                                                                    }

                                                                    Context context = fragment.requireContext();
                                                                    MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(context);
                                                                    builder.setTitle(titleRes);
                                                                    // The dialog is created before the radio listener is
                                                                    // attached, because that listener needs the dialog.
                                                                    // It also gets the original explanation text so that
                                                                    // text can be restored.
                                                                    AlertDialog dialog = builder.setView(scrollView).setPositiveButton(R.string.admin_moderation_report_resolve, new ReportResolveListener(canClose, binding, fragment, canResolveAs, forward, canComment)).setNegativeButton(android.R.string.cancel, null).create();
                                                                    outcomeGroup.setOnCheckedChangeListener(new ModerationRadioListener(binding, fragment, explanationText, canResolveAs, canComment, forward, dialog));
                                                                    fragment.addDialog(dialog);
                                                                    return;
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }

                            // Reached only when a required view is missing from the inflated
                            // layout. No dialog is shown in that case.
                            ErrorReporter.report("Missing required view with ID: ".concat(dialogView.getResources().getResourceName(missingId)));
                        }
                    }
                } else {
                    ReportsState value = (ReportsState) ((StateFlow) fragment.getViewModel().state.flow).getValue();
                    AdminReport report = value.report;
                    List actions = value.actions;
                    if (report != null) {
                        ApiType apiType = value.apiType;
                        // With no api type or no available actions, the click does nothing.
                        if (apiType != null && !actions.isEmpty()) {
                            Context context = fragment.requireContext();
                            Account2 target = report.target;
                            ActionDispatcher dispatcher = new ActionDispatcher(fragment, report, apiType, (byte) 1);
                            target.getClass();
                            List knownActions = ModerationActions.allModerationActions;
                            ArrayList filtered = new ArrayList<>();
                            Iterator iterator = actions.iterator();
                            while (iterator.hasNext()) {
                                Object candidate = iterator.next();
                                AdminAction2 action = (AdminAction2) candidate;
                                action.getClass();
                                // access and role actions are not offered from a report
                                if (!ArrayUtils.asList(new ActionCategory[]{ActionCategory.ACCESS, ActionCategory.ROLES}).contains(ModerationActions.getActionCategory(action))) {
                                    filtered.add(candidate);
                                }
                            }

                            Function1[] functions = {new MappingFunction((byte) 0), new MappingFunction((byte) 1)};
                            // Sorted by the two mapping keys in order. Grouping below keeps this
                            // order inside each category.
                            List sorted = CollectionUtils.sortedBy(filtered, new SortComparator(functions, (byte) 0));
                            int size = sorted.size();
                            AlertDialog dialog;
                            // With no actions nothing is shown. A single action is dispatched
                            // straight away with no dialog. Two or more get the grouped dialog.
                            if (size != 0) {
                                if (size != 1) {
                                    LayoutInflater inflater = LayoutInflater.from(context);
                                    LinearLayout layout = new LinearLayout(context);
                                    layout.setOrientation(LinearLayout.VERTICAL);
                                    int dimensionPixelSize = context.getResources().getDimensionPixelSize(R.dimen.admin_moderation_dialog_gutter);
                                    Ref.ObjectRef holder = new Ref.ObjectRef();
                                    List groupingActions = ModerationActions.allModerationActions;
                                    // A LinkedHashMap keeps categories in order of first
                                    // appearance in the sorted list, so section headers follow the
                                    // sort.
                                    LinkedHashMap map = new LinkedHashMap<>();
                                    for (Object candidate : sorted) {
                                        ActionCategory category = ModerationActions.getActionCategory((AdminAction2) candidate);
                                        Object group = map.get(category);
                                        if (group == null) {
                                            group = new ArrayList<>();
                                            map.put(category, group);
                                        }

                                        List groupList = (List) group;
                                        groupList.add(candidate);
                                    }

                                    for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                                        ActionCategory key = (ActionCategory) entry.getKey();
                                        List groupActions = (List) entry.getValue();
                                        SectionTitleBinding title = SectionTitleBinding.inflate(inflater, layout);
                                        View headerRoot = title.root;
                                        TextView headerTitle = title.title;
                                        List titleActions = ModerationActions.allModerationActions;
                                        key.getClass();
                                        groupActions.getClass();
                                        int stringRes = key.labelRes;
                                        // A restrict section that also holds the warn action gets
                                        // a combined header.
                                        if (key == ActionCategory.RESTRICT && groupActions.contains(AdminAction2.WARN)) {
                                            stringRes = R.string.admin_moderation_group_warn_restrict;
                                        }
                                        headerTitle.setText(stringRes);
                                        headerRoot.setPaddingRelative(dimensionPixelSize, headerRoot.getPaddingTop(), dimensionPixelSize, headerRoot.getPaddingBottom());
                                        layout.addView(headerRoot);
                                        for (AdminAction2 action : (List<AdminAction2>) groupActions) {
                                            StatusRowBinding row = StatusRowBinding.inflate(inflater, layout);
                                            View rowRoot = row.root;
                                            GoogleMaterial.Icon icon = ModerationActions.getActionIcon(action);
                                            String string = context.getString(ModerationActions.getActionLabel(action, apiType));
                                            string.getClass();
                                            AppHelpers2.bindStatusRow(row, icon, string, ModerationActions.getDoesDescription(context, apiType, target, action), ModerationActions.destructiveActions.contains(action), true, new ActionCallback(holder, dispatcher, action, (byte) 0));
                                            // Lifts the line limit so long action descriptions are
                                            // not cut off.
                                            row.text.setMaxLines(Integer.MAX_VALUE);
                                            rowRoot.getClass();
                                            rowRoot.setPaddingRelative(dimensionPixelSize, rowRoot.getPaddingTop(), dimensionPixelSize, rowRoot.getPaddingBottom());
                                            layout.addView(rowRoot);
                                        }
                                    }

                                    ScrollView scroll = new ScrollView(context);
                                    scroll.addView(layout);
                                    Set labelKeys = AccountLabels.labelKeys;
                                    Object[] titleArgs = {AccountLabels.formatDisplayName(context, target.getDisplayName())};
                                    MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(context);
                                    String string = context.getString(R.string.admin_moderation_take_action_on, titleArgs);
                                    string.getClass();
                                    dialog = builder.setTitle(AppHelpers.insertZeroWidthBreaks(string)).setView(scroll).setNegativeButton(android.R.string.cancel, null).create();
                                    // The rows' callbacks were built before the dialog existed, so
                                    // the shared holder receives the dialog only now.
                                    holder.element = dialog;
                                } else {
                                    dispatcher.dispatch(CollectionUtils.singleOrNull(sorted));
                                    dialog = null;
                                }
                            } else {
                                dialog = null;
                            }
                            if (dialog != null) {
                                fragment.addDialog(dialog);
                            }
                        }
                    }
                }

                return;
            }
            case 23: {
                SelectableAdapter adapter = (SelectableAdapter) first;
                AdminReport report = (AdminReport) second;
                adapter.listener.invoke(report);
            }

            return;
            case 24: {
                AdminRestrictionEditorActivity activity = (AdminRestrictionEditorActivity) first;
                RestrictionAction action = (RestrictionAction) second;
                int defaultFlags = AdminRestrictionEditorActivity.defaultFlags;
                activity.getViewModel().onSeverity(((SeverityAction) action).severity);
            }

            return;
            case 25: {
                AdminRolesActivity activity = (AdminRolesActivity) first;
                ServerRole role = (ServerRole) second;
                RoleMembersKey key = AdminRolesActivity.ITEM_FACTORY;
                activity.openRoleMembers(role);
            }

            return;
            case 26: {
                AdminRulesActivity activity = (AdminRulesActivity) first;
                RuleItem rule = (RuleItem) second;
                int defaultIndex = AdminRulesActivity.defaultIndex;
                activity.showRuleDialog(rule);
            }

            return;
            case 27: {
                AnnouncementHolder holder = (AnnouncementHolder) first;
                Announcement announcement = (Announcement) second;
                AnnouncementsActivity activity = (AnnouncementsActivity) holder.activity;
                String id = announcement.getId();
                view.getClass();
                id.getClass();
                // The fragment tag check stops a second emoji picker from opening on repeated
                // clicks.
                if (activity.getSupportFragmentManager().findFragmentByTag("CUSTOM_EMOJI_DIALOG") == null) {
                    List value = (List) ((StateFlow) activity.getViewModel().emojis.flow).getValue();
                    // If no emoji list has loaded yet, the picker gets an empty list instead of
                    // null.
                    List list = value == null ? EmptyList.INSTANCE : value;
                    EmojiPickerDialog dialog = new EmojiPickerDialog();
                    dialog.pendingEmojis = list;
                    Bundle bundle = new Bundle();
                    // The announcement id is passed under "status_id".
                    bundle.putString("status_id", id);
                    dialog.setArguments(bundle);
                    dialog.show(activity.getSupportFragmentManager(), "CUSTOM_EMOJI_DIALOG");
                }
            }

            return;
            default: {
                ChatMediaComposer composer = (ChatMediaComposer) first;
                AttachmentClickListener2 listener = (AttachmentClickListener2) second;
                Fetcher fetcher = composer.viewModel;
                ActionItem item = (ActionItem) CollectionUtils.firstOrNull((List) fetcher.uploads.getValue());
                // Only the first upload is checked. When it exists with state 0, the preview
                // opens. An empty upload list or any other state falls back to the wrapped
                // listener.
                if (item != null && item.state == 0) {
                    CommonUtils.openMediaPreview(composer.activity, item, fetcher);
                } else {
                    listener.onClick(view);
                }
            }
            return;
        }
    }
}
