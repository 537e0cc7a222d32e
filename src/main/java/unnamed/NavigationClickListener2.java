/*
 * Routes a click to one of many screen actions, picked by the byte stored at construction. Each
 * branch casts the stored target to the type that branch expects, so a listener built with a kind
 * and a target of another type throws ClassCastException on its first click. Kinds 0 through 28
 * each have a branch, and every other value runs the default branch. Most branches read the
 * current value of a view model StateFlow to decide what to show. They then build a dialog, launch
 * an activity or picker, or invoke a callback. Several branches store the dialog they create back
 * on the activity, so the activity keeps the handle after the click returns.
 */
package unnamed;

import kotlin.reflect.KProperty;
import androidx.fragment.app.FragmentManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.ColorFilter;
import android.graphics.drawable.Drawable;
import android.os.BaseBundle;
import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.fenbevex.tusky.components.admin.ui.access.AdminAccessBlocksActivity;
import com.fenbevex.tusky.components.admin.ui.common.AdminListLayout;
import com.fenbevex.tusky.components.admin.ui.federation.AdminDomainImportActivity;
import com.fenbevex.tusky.components.admin.ui.federation.AdminDomainSubscriptionsActivity;
import com.fenbevex.tusky.components.admin.ui.federation.AdminFederationActivity;
import com.fenbevex.tusky.components.admin.ui.federation.AdminRelaysActivity;
import com.fenbevex.tusky.components.admin.ui.federation.AdminSubscriptionEditorActivity;
import com.fenbevex.tusky.components.admin.ui.server.announcements.AdminAnnouncementsActivity;
import com.fenbevex.tusky.components.admin.ui.server.emojis.AdminEmojiEditActivity;
import com.fenbevex.tusky.components.admin.ui.server.emojis.AdminEmojisActivity;
import com.fenbevex.tusky.components.admin.ui.server.invites.AdminInvitesActivity;
import com.fenbevex.tusky.components.admin.ui.server.roles.AdminRoleMembersActivity;
import com.fenbevex.tusky.components.admin.ui.server.rules.AdminRulesActivity;
import com.fenbevex.tusky.components.compose.view.ComposeDividerView;
import com.fenbevex.tusky.components.compose.view.ComposeScheduleView;
import com.fenbevex.tusky.components.compose.view.ComposeToolsRow;
import com.fenbevex.tusky.components.conversation.direct.DirectConversationActivity;
import com.fenbevex.tusky.components.drafts.OutboxActivity;
import com.fenbevex.tusky.entity.Status;
import com.fenbevex.tusky.view.BackgroundMessageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import social.ree.chudsky.R;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import androidx.appcompat.app.AlertDialog;
import androidx.activity.result.ActivityResultLauncher;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;

/**
 * One listener type serves many unrelated views: the pair of kind and target fixed at construction
 * decides, on every click, which branch of onClick runs. Neither value can change afterwards.
 */
public final class NavigationClickListener2 implements View.OnClickListener {
    /**
     * Selector for the branch in onClick. It must agree with the runtime type of target, because
     * each branch casts target without checking it first.
     */
    public final byte kind;
    /**
     * The object the chosen branch works on: an activity, fragment, view, callback or list,
     * depending on kind.
     */
    public final Object target;

    /**
     * General constructor. The caller is responsible for pairing a kind with a target of the type
     * its branch casts to.
     */
    public NavigationClickListener2(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Builds a kind 28 listener around the provider. The options argument is accepted but not
     * stored, so it has no effect on the click.
     */
    public NavigationClickListener2(ConversationMenuProvider provider, Object options) {
        kind = 28;
        target = provider;
    }

    /**
     * Each call starts with fresh locals. mappedIndex stays -1 unless the branch for kind 9 maps a
     * software value, so in the branch for kind 15 it is always -1.
     */
    @Override
    public final void onClick(View view) {
        // -1 means no mapping applies. The branches for kinds 9 and 15 treat it as falling through
        // to their last choice.
        int mappedIndex = -1;
        // Only the branch for kind 26 uses this. There it carries the copied icon of one tool and
        // is reset after each menu entry.
        Drawable icon = null;
        // Loop counter for the branch for kind 27. It is also the fallback cursor position of 0 in
        // the branch for kind 15.
        int index = 0;
        // The kind selects which screen action this listener performs.
        switch (kind) {
            // Closes the dialog fragment without posting any result.
            case 0:
                ((androidx.fragment.app.DialogFragment) target).dismiss();
                return;
            // Hands the poll built from the dialog's fields to the parent fragment manager, then
            // closes the dialog.
            case 1: {
                PollDialogFragment pollDialogFragment = (PollDialogFragment) target;
                Bundle bundle = new Bundle();
                bundle.putParcelable("poll", pollDialogFragment.createPoll());
                // The result is posted before dismiss runs, so a listener registered under the key
                // "addPollDialog" receives the bundle while the dialog is still closing. It reads
                // the poll back under "poll".
                pollDialogFragment.getParentFragmentManager().setFragmentResult("addPollDialog", bundle);
                pollDialogFragment.dismiss();
                return;
            }
            // Opens the add dialog that fits the selected tab of the access-blocks screen. The
            // created dialog is kept in pendingDialog.
            case 2: {
                AdminAccessBlocksActivity adminAccessBlocksActivity = (AdminAccessBlocksActivity) target;
                int u = AdminAccessBlocksActivity.UNUSED_CODE;
                AccessRuleType resolveSelectedTab = adminAccessBlocksActivity.viewModel().resolveSelectedTab();
                // With no selected tab, the index is -1 and nothing is shown. Indices 1 to 4
                // choose among four dialogs, and any other mapped value reaches throwUnsupported.
                int i = resolveSelectedTab == null ? -1 : EnumSwitchMaps.$SwitchMap$unnamed$z93[resolveSelectedTab.ordinal()];
                // getClass() on a fetched string throws NullPointerException if the string is
                // null, so these calls act as non-null checks on required labels.
                if (i != -1) {
                    if (i == 1) {
                        Set set = (Set) ((StateFlow) adminAccessBlocksActivity.viewModel().features).getValue();
                        // A null feature set is treated as empty, so contains returns false and
                        // the dialog gets no approval switch.
                        boolean contains = (set == null ? EmptySets.INSTANCE : set).contains(DomainFilterKind.EMAIL_DOMAIN_APPROVAL);
                        String string = adminAccessBlocksActivity.getString(R.string.admin_federation_email_domain_add);
                        string.getClass();
                        String string2 = adminAccessBlocksActivity.getString(R.string.admin_federation_block);
                        string2.getClass();
                        String string3 = adminAccessBlocksActivity.getString(R.string.admin_federation_email_domain);
                        String string4 = adminAccessBlocksActivity.getString(R.string.admin_federation_email_domain_help);
                        String string5 = adminAccessBlocksActivity.getString(R.string.admin_federation_email_domain_approval_switch);
                        // The switch label is passed only when the server reports the approval
                        // feature. Otherwise null goes into the spec in its place.
                        String approvalSwitch = contains ? string5 : null;
                        String string6 = adminAccessBlocksActivity.getString(R.string.admin_federation_email_domain_approval_help);
                        // Two handlers on the same activity, told apart by their byte: kind 0 is
                        // placed inside the spec and kind 1 is passed as the separate last
                        // argument of show.
                        AdminAccessBlocksHandler adminAccessBlocksHandler = new AdminAccessBlocksHandler(adminAccessBlocksActivity, (byte) 0);
                        adminAccessBlocksActivity.pendingDialog = DialogBuilders.show(adminAccessBlocksActivity,
                                new DialogSpec(string, string2, null, string3, string4, false, null, false, false, approvalSwitch,
                                        string6, adminAccessBlocksHandler, 2004),
                                new AdminAccessBlocksHandler(adminAccessBlocksActivity, (byte) 1));
                    } else if (i == 2) {
                        // IP-block dialog with a null first argument and two handlers, kinds 2 and
                        // 3, on the activity.
                        adminAccessBlocksActivity.pendingDialog = AdminFederationDialogs.showIpBlockDialog(adminAccessBlocksActivity, null,
                                new AdminAccessBlocksHandler(adminAccessBlocksActivity, (byte) 2),
                                new AdminAccessBlocksHandler(adminAccessBlocksActivity, (byte) 3));
                    } else if (i == 3) {
                        String string7 = adminAccessBlocksActivity.getString(R.string.admin_federation_email_add);
                        string7.getClass();
                        String string8 = adminAccessBlocksActivity.getString(R.string.admin_federation_email_add_explanation);
                        String string9 = adminAccessBlocksActivity.getString(R.string.admin_federation_block);
                        string9.getClass();
                        // Email block dialog. Its title and button labels are checked for null
                        // before use, and it has a single handler of kind 4.
                        adminAccessBlocksActivity.pendingDialog = AdminFederationDialogs.showEmailDialog(adminAccessBlocksActivity, string7,
                                string8, string9, new AdminAccessBlocksHandler(adminAccessBlocksActivity, (byte) 4));
                    } else if (i == 4) {
                        // True only when the current header mode equals ALLOWS. It decides which
                        // radio button starts checked.
                        boolean allows = ((StateFlow) adminAccessBlocksActivity.viewModel().headerMode).getValue() == AccessRuleMode.ALLOWS;
                        TabbedSearchViewModel viewModel = adminAccessBlocksActivity.viewModel();
                        // Wraps the view model's hasHeaderFilter as a three-argument callable. The
                        // save listener can then ask whether an equivalent header filter already
                        // exists.
                        LambdaAdapter headerFilterCheck = new LambdaAdapter(3, viewModel, TabbedSearchViewModel.class, "hasHeaderFilter",
                                "hasHeaderFilter(ZLjava/lang/String;Ljava/lang/String;)Z", 0, (byte) 0);
                        AdminAccessBlocksHandler onSaved = new AdminAccessBlocksHandler(adminAccessBlocksActivity, (byte) 5);
                        List expiryOptions = AdminFederationDialogs.EXPIRY_OPTIONS;
                        // Inflated with no parent, so the dialog supplies the layout parameters
                        // when the view is set on it.
                        View dialogView = LayoutInflater.from(adminAccessBlocksActivity)
                                .inflate(R.layout.dialog_admin_access_header, null, false);
                        // missingId always holds the id of the view being looked up next. If a
                        // lookup returns null, that id names the missing view in the report.
                        int missingId = R.id.header;
                        MaterialAutoCompleteTextView headerInput = (MaterialAutoCompleteTextView) DrawerUtils.findChildView(dialogView, R.id.header);
                        if (headerInput != null) {
                            missingId = R.id.headerLayout;
                            TextInputLayout headerLayout = (TextInputLayout) DrawerUtils.findChildView(dialogView, R.id.headerLayout);
                            if (headerLayout != null) {
                                missingId = R.id.kindAllow;
                                // The two radio buttons are only checked for presence. After this
                                // the group is driven by id through kinds.check.
                                if ((RadioButton) DrawerUtils.findChildView(dialogView, R.id.kindAllow) != null) {
                                    if ((RadioButton) DrawerUtils.findChildView(dialogView, R.id.kindBlock) != null) {
                                        int innerMissingId = R.id.kinds;
                                        RadioGroup kinds = (RadioGroup) DrawerUtils.findChildView(dialogView, R.id.kinds);
                                        if (kinds != null) {
                                            innerMissingId = R.id.regex;
                                            TextInputEditText regexInput = (TextInputEditText) DrawerUtils.findChildView(dialogView, R.id.regex);
                                            if (regexInput != null) {
                                                innerMissingId = R.id.regexLayout;
                                                TextInputLayout regexLayout = (TextInputLayout) DrawerUtils.findChildView(dialogView, R.id.regexLayout);
                                                if (regexLayout != null) {
                                                    innerMissingId = R.id.tryLayout;
                                                    TextInputLayout tryLayout = (TextInputLayout) DrawerUtils.findChildView(dialogView, R.id.tryLayout);
                                                    if (tryLayout != null) {
                                                        innerMissingId = R.id.tryValue;
                                                        TextInputEditText tryInput = (TextInputEditText) DrawerUtils.findChildView(dialogView, R.id.tryValue);
                                                        if (tryInput != null) {
                                                            ScrollView root = (ScrollView) dialogView;
                                                            HeaderDialogBinding headerDialogBinding = new HeaderDialogBinding(root, headerInput,
                                                                    headerLayout, kinds, regexInput, regexLayout, tryLayout, tryInput);
                                                            // At this point missingId still holds R.id.kindAllow
                                                            // from the earlier lookup. So allows checks the
                                                            // allow button, and otherwise the block button is
                                                            // checked.
                                                            kinds.check(allows ? missingId : R.id.kindBlock);
                                                            // The restricted header names are offered as
                                                            // drop-down suggestions in the header field.
                                                            List headers = RegexValidator.RESTRICTED_HEADERS;
                                                            headerInput.setAdapter(new ArrayAdapter<>(adminAccessBlocksActivity,
                                                                    android.R.layout.simple_list_item_1, headers));
                                                            // The watchers get the shared binding so they can
                                                            // update other fields as the user types. The regex
                                                            // and try-value watchers share the help string and
                                                            // differ only in their byte.
                                                            headerInput.addTextChangedListener(new MultiTextWatcher(headerDialogBinding, (byte) 0));
                                                            String string10 = adminAccessBlocksActivity.getString(R.string.admin_federation_header_try_help);
                                                            string10.getClass();
                                                            regexInput.addTextChangedListener(new InputTextWatcher(headerDialogBinding, string10,
                                                                    adminAccessBlocksActivity, (byte) 0));
                                                            tryInput.addTextChangedListener(new InputTextWatcher(headerDialogBinding, string10,
                                                                    adminAccessBlocksActivity, (byte) 1));
                                                            // The positive button is created with a null
                                                            // listener, so the dialog's built-in click handling
                                                            // does nothing for it. A click handler is attached
                                                            // to the button after show.
                                                            MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(adminAccessBlocksActivity);
                                                            builder.setTitle(R.string.admin_federation_header_add);
                                                            AlertDialog dialogHandle = builder.setView(root)
                                                                    .setPositiveButton(R.string.admin_federation_header_save, null)
                                                                    .setNegativeButton(android.R.string.cancel, null).create();
                                                            dialogHandle.getClass();
                                                            // The window can be null before the dialog is
                                                            // attached. Soft input mode 4 is
                                                            // SOFT_INPUT_STATE_VISIBLE, which asks for the
                                                            // keyboard to appear with the dialog.
                                                            Window window = dialogHandle.getWindow();
                                                            if (window != null) {
                                                                window.setSoftInputMode(4);
                                                            }
                                                            // Showing comes before getButton, because an
                                                            // AlertDialog's buttons exist only once the dialog
                                                            // has been created.
                                                            dialogHandle.show();
                                                            // Replacing the button's own OnClickListener
                                                            // bypasses the dialog's automatic dismissal. The
                                                            // save listener gets the dialog handle and the
                                                            // onSaved callback to finish the save itself.
                                                            dialogHandle.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new HeaderSaveClickListener(
                                                                    headerDialogBinding, headerFilterCheck, adminAccessBlocksActivity, dialogHandle,
                                                                    onSaved, (byte) 0));
                                                            adminAccessBlocksActivity.pendingDialog = dialogHandle;
                                                            return;
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                        // An inner lookup failed, so its id replaces the outer one
                                        // for the report. Example: a missing regex field reports
                                        // R.id.regex.
                                        missingId = innerMissingId;
                                    } else {
                                        // The allow button was found but the block button was not,
                                        // so the block button is the one reported.
                                        missingId = R.id.kindBlock;
                                    }
                                }
                            }
                        }
                        // Reports a layout that lacks a required view instead of showing a
                        // half-built dialog. The message ends with the full resource name of that
                        // view.
                        ErrorReporter.report("Missing required view with ID: "
                                .concat(dialogView.getResources().getResourceName(missingId)));
                    } else {
                        Assertions.throwUnsupported();
                    }
                }
                return;
            }
            // Opens the announcement editor with null as its argument.
            case 3: {
                AdminAnnouncementsActivity adminAnnouncementsActivity = (AdminAnnouncementsActivity) target;
                int i2 = AdminAnnouncementsActivity.NO_FLAGS;
                adminAnnouncementsActivity.edit(null);
                return;
            }
            // Acts as a back press through the host activity's dispatcher, so any registered back
            // callbacks run first.
            case 4: {
                FragmentHost fragmentHost = (FragmentHost) target;
                fragmentHost.requireActivity().getOnBackPressedDispatcher().onBackPressed();
                return;
            }
            // Starts the document picker, limited to the MIME types the import screen declares.
            case 5:
                ((AdminDomainImportActivity) target).filePicker.launch(AdminDomainImportActivity.IMPORT_MIME_TYPES);
                return;
            // Takes one of three actions, chosen by the ordinal of the current tab of the
            // subscriptions screen.
            case 6: {
                AdminDomainSubscriptionsActivity adminDomainSubscriptionsActivity = (AdminDomainSubscriptionsActivity) target;
                int z2 = AdminDomainSubscriptionsActivity.ZERO_CODE;
                int ordinal = ((DomainSubscriptionsMode) ((StateFlow) adminDomainSubscriptionsActivity.getViewModel().tabFlow).getValue()).ordinal();
                // Ordinal 0 opens the subscription editor for a result, ordinal 1 shows the draft
                // dialog, ordinal 2 shows the exclude dialog, and any other ordinal throws.
                if (ordinal == 0) {
                    ActivityResultLauncher resultLauncher = adminDomainSubscriptionsActivity.editorLauncher;
                    long accountId = adminDomainSubscriptionsActivity.getAccountId();
                    // The editor receives the admin account id and the section name
                    // "DOMAIN_SUBSCRIPTIONS" as extras. Its result comes back through
                    // editorLauncher.
                    Intent intent = new Intent(adminDomainSubscriptionsActivity, AdminSubscriptionEditorActivity.class)
                            .putExtra("adminAccountId", accountId).putExtra("adminSection", "DOMAIN_SUBSCRIPTIONS");
                    intent.getClass();
                    resultLauncher.launch(intent);
                } else if (ordinal != 1) {
                    if (ordinal == 2) {
                        String string11 = adminDomainSubscriptionsActivity.getString(R.string.admin_federation_exclude_add);
                        string11.getClass();
                        String string12 = adminDomainSubscriptionsActivity.getString(R.string.admin_federation_exclude_save);
                        string12.getClass();
                        String explanation = adminDomainSubscriptionsActivity.getString(R.string.admin_federation_excludes_explanation);
                        adminDomainSubscriptionsActivity.draftDialog = DialogBuilders.show(adminDomainSubscriptionsActivity,
                                new DialogSpec(string11, string12, explanation, null, null, false, null, false, true, null,
                                        null, null, 15864),
                                new SubscriptionDialogCallback(adminDomainSubscriptionsActivity, (byte) 1));
                    } else {
                        Assertions.throwUnsupported();
                    }
                } else {
                    String string13 = adminDomainSubscriptionsActivity.getString(R.string.admin_federation_draft_add);
                    string13.getClass();
                    String string14 = adminDomainSubscriptionsActivity.getString(R.string.admin_federation_draft_save);
                    string14.getClass();
                    String string15 = adminDomainSubscriptionsActivity.getString(R.string.admin_federation_draft_add_explanation);
                    String string16 = adminDomainSubscriptionsActivity.getString(R.string.admin_federation_draft_domain_help);
                    SubscriptionType subscriptionType = (SubscriptionType) ((StateFlow) adminDomainSubscriptionsActivity.getViewModel().subscriptionTypeFlow).getValue();
                    // With no subscription type chosen yet, the draft dialog starts with BLOCK.
                    if (subscriptionType == null) {
                        subscriptionType = SubscriptionType.BLOCK;
                    }
                    // Both dialogs are kept in draftDialog and answer through
                    // SubscriptionDialogCallback. Byte 0 is used for drafts and byte 1 for
                    // excludes.
                    adminDomainSubscriptionsActivity.draftDialog = DialogBuilders.show(adminDomainSubscriptionsActivity,
                            new DialogSpec(string13, string14, string15, null, string16, false, subscriptionType, true, true, null,
                                    null, null, 14424),
                            new SubscriptionDialogCallback(adminDomainSubscriptionsActivity, (byte) 0));
                }
                return;
            }
            // Opens the content picker for any image type to choose the emoji image.
            case 7:
                ((AdminEmojiEditActivity) target).imagePicker.launch("image/*");
                return;
            // Opens the emoji editor for the current admin account. It is launched through the
            // filePicker launcher, so its result returns to that launcher's callback.
            case 8: {
                AdminEmojisActivity adminEmojisActivity = (AdminEmojisActivity) target;
                ActivityResultLauncher resultLauncher2 = adminEmojisActivity.filePicker;
                long accountId2 = adminEmojisActivity.getAccountId();
                Intent intent2 = new Intent(adminEmojisActivity, AdminEmojiEditActivity.class).putExtra("adminAccountId", accountId2);
                intent2.getClass();
                resultLauncher2.launch(intent2);
                return;
            }
            // Does nothing until server info has loaded and the role can manage domains. It then
            // opens either the allow dialog or the restriction editor.
            case 9: {
                AdminFederationActivity adminFederationActivity = (AdminFederationActivity) target;
                int E = AdminFederationActivity.ZERO_CODE;
                DomainInfo domainInfo = (DomainInfo) ((StateFlow) adminFederationActivity.getViewModel().serverInfo.hidden).getValue();
                if (domainInfo != null) {
                    AdminApiScope software = domainInfo.apiType;
                    if (domainInfo.role.canManageDomains) {
                        // The allow dialog appears only when the server supports allow lists and
                        // the ALLOWED tab is selected. Every other case opens the restriction
                        // editor with null.
                        if (domainInfo.allowsSupported && ((StateFlow) adminFederationActivity.getViewModel().selectedTab.hidden).getValue() == AllowState.ALLOWED) {
                            String string17 = adminFederationActivity.getString(R.string.admin_federation_allow_server);
                            string17.getClass();
                            String string18 = adminFederationActivity.getString(R.string.admin_federation_allow);
                            string18.getClass();
                            Set s = domainInfo.annotations;
                            if (software != null) {
                                // mappedIndex stays -1 when the software is unknown.
                                mappedIndex = SoftwareMappings.$SwitchMap$unnamed$uo[software.ordinal()];
                            }
                            // Indices 1, 2 and 3 each pick their own explanation. Anything else,
                            // including -1 for unknown software, picks the last resource in the
                            // chain.
                            String string19 = adminFederationActivity.getString(mappedIndex != 1 ? mappedIndex != 2 ? mappedIndex != 3 ? R.string.admin_federation_allows_mastodon : R.string.admin_federation_allows_pleroma : R.string.admin_federation_allows_misskey : R.string.admin_federation_allows_gotosocial);
                            // Wildcard help wins whenever the server matches domains. Otherwise,
                            // MASTODON software gets the exact-match help and all other software
                            // gets the general help.
                            String string20 = adminFederationActivity.getString(domainInfo.domainMatching ? R.string.admin_federation_allow_domain_help_wildcards : software == AdminApiScope.MASTODON ? R.string.admin_federation_allow_domain_help_exact : R.string.admin_federation_allow_domain_help);
                            boolean wildcards = domainInfo.domainMatching;
                            // The comment fields are offered only for the annotation types the
                            // server lists in its annotations set.
                            boolean publicComment = s.contains(ComposeAnnotationType.PUBLIC_COMMENT);
                            boolean privateComment = s.contains(ComposeAnnotationType.PRIVATE_COMMENT);
                            FederationActions onSubmit = new FederationActions(adminFederationActivity, (byte) 1);
                            adminFederationActivity.lookupDialog = DialogBuilders.show(adminFederationActivity,
                                    new DialogSpec(string17, string18, string19, null, string20, wildcards, null, publicComment,
                                            privateComment, null, null, onSubmit, 7320),
                                    new FederationActions(adminFederationActivity, (byte) 2));
                        } else {
                            // Opens the restriction editor with null as its argument.
                            adminFederationActivity.openRestrictionEditor(null);
                        }
                    }
                }
                return;
            }
            // Invokes the provider's stored source callback.
            case 10:
                ((RemovableKeyProvider) target).source.invoke();
                return;
            // Opens a text dialog to edit the instance's moderation note, filled with the current
            // note.
            case 11: {
                AdminInstanceFragment adminInstanceFragment = (AdminInstanceFragment) target;
                KProperty[] delegatedProperties = AdminInstanceFragment.delegatedProperties;
                InstanceDetails instanceDetails = ((ProfileUiState) ((StateFlow) adminInstanceFragment.getViewModel().state).getValue()).details;
                String str2 = instanceDetails != null ? instanceDetails.moderationNote : null;
                // Missing details or a missing note both give an empty starting text, so the
                // dialog never receives null.
                String note = str2 == null ? "" : str2;
                Context requireContext = adminInstanceFragment.requireContext();
                String string21 = adminInstanceFragment.getString(R.string.admin_federation_instance_note);
                string21.getClass();
                String string22 = adminInstanceFragment.getString(R.string.admin_federation_instance_note_hint);
                String string23 = adminInstanceFragment.getString(R.string.admin_federation_instance_note_help);
                String string24 = adminInstanceFragment.getString(R.string.admin_save);
                string24.getClass();
                // The dialog is registered through addDialog. The typed note goes to
                // InstanceNoteConsumer when it is saved.
                adminInstanceFragment.addDialog(MiscHelpers.createTextInputDialog(requireContext, string21, string22, note, string23,
                        string24, new InstanceNoteConsumer(adminInstanceFragment), 64));
                return;
            }
            // Builds the invite creation dialog, showing only the fields the server supports.
            case 12: {
                AdminInvitesActivity adminInvitesActivity = (AdminInvitesActivity) target;
                List maxUsesOptions = AdminInvitesActivity.inviteCountOptions;
                View inflate = LayoutInflater.from(adminInvitesActivity).inflate(R.layout.dialog_admin_invite, null, false);
                // Tracks the id to report if a lookup fails, as in the access header dialog.
                int i3 = R.id.count;
                TextInputEditText textInputEditText = (TextInputEditText) DrawerUtils.findChildView(inflate, R.id.count);
                if (textInputEditText != null) {
                    i3 = R.id.countLayout;
                    TextInputLayout textInputLayout = (TextInputLayout) DrawerUtils.findChildView(inflate, R.id.countLayout);
                    if (textInputLayout != null) {
                        i3 = R.id.expiry;
                        ChipGroup chipGroup = (ChipGroup) DrawerUtils.findChildView(inflate, R.id.expiry);
                        if (chipGroup != null) {
                            i3 = R.id.expiryLabel;
                            TextView textView = (TextView) DrawerUtils.findChildView(inflate, R.id.expiryLabel);
                            if (textView != null) {
                                i3 = R.id.maxUses;
                                ChipGroup chipGroup2 = (ChipGroup) DrawerUtils.findChildView(inflate, R.id.maxUses);
                                if (chipGroup2 != null) {
                                    i3 = R.id.maxUsesLabel;
                                    TextView textView2 = (TextView) DrawerUtils.findChildView(inflate, R.id.maxUsesLabel);
                                    if (textView2 != null) {
                                        NestedScrollView root = (NestedScrollView) inflate;
                                        InviteFormBinding binding = new InviteFormBinding(root, textInputEditText, textInputLayout, chipGroup, textView, chipGroup2, textView2);
                                        TextView countInput = textInputEditText;
                                        boolean contains2 = adminInvitesActivity.supportedFeatures.contains(InviteFieldFlag.MAX_USES);
                                        boolean contains3 = adminInvitesActivity.supportedFeatures.contains(InviteFieldFlag.EXPIRY);
                                        boolean contains4 = adminInvitesActivity.supportedFeatures.contains(InviteFieldFlag.COUNT);
                                        // Visibility 0 is VISIBLE and 8 is GONE. Each label is
                                        // shown or hidden together with its chip group or field.
                                        textView2.setVisibility(contains2 ? 0 : 8);
                                        chipGroup2.setVisibility(contains2 ? 0 : 8);
                                        textView.setVisibility(contains3 ? 0 : 8);
                                        chipGroup.setVisibility(contains3 ? 0 : 8);
                                        textInputLayout.setVisibility(contains4 ? 0 : 8);
                                        // Max-uses chips start with no preselection. Expiry chips
                                        // start on WEEK.
                                        adminInvitesActivity.addFilterChips(chipGroup2, AdminInvitesActivity.inviteCountOptions, null,
                                                new InviteChipListener(adminInvitesActivity, (byte) 2));
                                        InviteChipListener expiryListener = new InviteChipListener(adminInvitesActivity, (byte) 3);
                                        adminInvitesActivity.addFilterChips(chipGroup, InviteExpiry.ENTRIES, InviteExpiry.WEEK, expiryListener);
                                        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(adminInvitesActivity);
                                        builder.setTitle(R.string.admin_server_invite_create);
                                        // Unlike the header and relay dialogs, this positive
                                        // button takes a normal dialog listener, so the dialog
                                        // closes after the listener runs.
                                        AlertDialog dialogHandle2 = builder.setView(root)
                                                .setPositiveButton(R.string.admin_server_invite_create_action,
                                                        new InviteDialogListener(adminInvitesActivity, binding, (byte) 4))
                                                .setNegativeButton(android.R.string.cancel, null).show();
                                        // Taken after show, because the button does not exist
                                        // before the dialog is created.
                                        Button createButton = dialogHandle2.getButton(AlertDialog.BUTTON_POSITIVE);
                                        countInput.addTextChangedListener(new InviteCountWatcher(contains4, binding, adminInvitesActivity, createButton));
                                        // Runs once before any typing, so the create button starts
                                        // in the state that matches the empty count field.
                                        AdminInvitesActivity.updateInviteCountState(contains4, binding, adminInvitesActivity, createButton);
                                        // The activity keeps the dialog through trackDialog.
                                        adminInvitesActivity.trackDialog(dialogHandle2);
                                        return;
                                    }
                                }
                            }
                        }
                    }
                }
                // Same missing-view report as for the header dialog, naming the last id looked up.
                ErrorReporter.report("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i3)));
                return;
            }
            // Invokes the layout's reauthorize callback.
            case 13:
                ((AdminListLayout) target).onReauthorize.invoke();
                return;
            case 14:
                ((ErrorStateBinder) target).binder.invoke();
                return;
            // Builds the relay follow dialog with a URL field that starts with a scheme prefix.
            case 15: {
                AdminRelaysActivity adminRelaysActivity = (AdminRelaysActivity) target;
                int u2 = AdminRelaysActivity.DEFAULT_OFFSET;
                RelayDialogBinding inflate2 = RelayDialogBinding.inflate(LayoutInflater.from(adminRelaysActivity));
                TextInputEditText textInputEditText2 = (TextInputEditText) inflate2.firstChild;
                TextView textView3 = (TextView) inflate2.thirdChild;
                textView3.setText(adminRelaysActivity.getString(R.string.admin_federation_relay_add_explanation));
                textView3.setVisibility(0);
                TextInputLayout textInputLayout2 = (TextInputLayout) inflate2.secondChild;
                textInputLayout2.setHint(adminRelaysActivity.getString(R.string.admin_federation_relay_url));
                ApiType adminApiScope = (ApiType) ((StateFlow) adminRelaysActivity.getViewModel().software.hidden).getValue();
                // MASTODON or MISSKEY gives 1, which selects the inbox help. Any other value gives
                // 0, and null falls back to mappedIndex, which is -1 here. Both of those select
                // the actor help.
                textInputLayout2.setHelperText(adminRelaysActivity.getString((adminApiScope != null ? (adminApiScope == ApiType.MASTODON || adminApiScope == ApiType.MISSKEY ? 1 : 0) : mappedIndex) == 1 ? R.string.admin_federation_relay_url_inbox : R.string.admin_federation_relay_url_actor));
                // Input type 17 is TYPE_CLASS_TEXT combined with TYPE_TEXT_VARIATION_URI, giving a
                // URL keyboard.
                textInputEditText2.setInputType(17);
                textInputEditText2.setText("https://");
                Editable text = textInputEditText2.getText();
                textInputEditText2.setSelection(text != null ? text.length() : index);
                // Byte 1 picks the watcher's behaviour for this dialog's binding.
                textInputEditText2.addTextChangedListener(new RelayUrlWatcher(inflate2, (byte) 1));
                MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(adminRelaysActivity);
                builder.setTitle(R.string.admin_federation_relay_add);
                AlertDialog create = builder.setView((LinearLayout) inflate2.root)
                        .setPositiveButton(R.string.admin_federation_relay_follow, null)
                        .setNegativeButton(android.R.string.cancel, null).create();
                create.getClass();
                Window window2 = create.getWindow();
                if (window2 != null) {
                    window2.setSoftInputMode(4);
                }
                create.show();
                textInputEditText2.requestFocus();
                // As with the header dialog, the button handler is replaced after show so a click
                // does not close the dialog automatically. The listener receives the dialog to
                // close it itself.
                create.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new RelayFollowClickListener(inflate2, adminRelaysActivity, create, (byte) 2));
                // The dialog is stored in progressDialog, so the activity keeps the handle.
                adminRelaysActivity.progressDialog = create;
                return;
            }
            // Opens a search dialog for adding members to the selected role. Nothing happens while
            // no role is selected.
            case 16: {
                AdminRoleMembersActivity adminRoleMembersActivity = (AdminRoleMembersActivity) target;
                androidx.recyclerview.widget.DiffUtil.ItemCallback memberFactory = AdminRoleMembersActivity.MEMBER_FACTORY;
                ServerRole serverRole = adminRoleMembersActivity.getViewModel().selectedRole;
                if (serverRole != null) {
                    View inflate3 = LayoutInflater.from(adminRoleMembersActivity)
                            .inflate(R.layout.dialog_admin_role_member, null, false);
                    int i4 = R.id.message;
                    TextView messageView = (TextView) DrawerUtils.findChildView(inflate3, R.id.message);
                    if (messageView != null) {
                        i4 = R.id.progress;
                        ProgressBar progressBar = (ProgressBar) DrawerUtils.findChildView(inflate3, R.id.progress);
                        if (progressBar != null) {
                            i4 = R.id.results;
                            RecyclerView results = (RecyclerView) DrawerUtils.findChildView(inflate3, R.id.results);
                            if (results != null) {
                                i4 = R.id.search;
                                View searchInput = (TextInputEditText) DrawerUtils.findChildView(inflate3, R.id.search);
                                if (searchInput != null) {
                                    i4 = R.id.searchLayout;
                                    // The search layout is only checked for presence. The holder
                                    // built below looks up its own views in the root.
                                    if ((TextInputLayout) DrawerUtils.findChildView(inflate3, R.id.searchLayout) != null) {
                                        LinearLayout root = (LinearLayout) inflate3;
                                        // The search holder finds the message, progress, results and search views in the root.
                                        ComposeHolder bind = new ComposeHolder(adminRoleMembersActivity, root);
                                        Dialog create2 = new MaterialAlertDialogBuilder(adminRoleMembersActivity)
                                                .setTitle(adminRoleMembersActivity.getString(R.string.admin_server_role_member_add_title, serverRole.name))
                                                .setView(root)
                                                .setNegativeButton(android.R.string.cancel, null).create();
                                        create2.getClass();
                                        // The cancel action and the dismiss listener are wired
                                        // before the adapter is stored and the dialog shown, so
                                        // closing the dialog always runs through them.
                                        // The picker closes, then the picked account is given the role.
                                        bind.cancelAction = new DispatchingLambda(create2, adminRoleMembersActivity, (byte) 15);
                                        create2.setOnDismissListener(new RoleDismissListener(adminRoleMembersActivity, bind, (byte) 0));
                                        adminRoleMembersActivity.roleAdapter = bind;
                                        adminRoleMembersActivity.trackDialog(create2);
                                        // Soft input mode 16 is SOFT_INPUT_ADJUST_RESIZE, so the
                                        // result list shrinks instead of hiding behind the
                                        // keyboard.
                                        Window window3 = create2.getWindow();
                                        if (window3 != null) {
                                            window3.setSoftInputMode(16);
                                        }
                                        create2.show();
                                        // An empty query fills the results as soon as the dialog
                                        // opens.
                                        adminRoleMembersActivity.getViewModel().search("");
                                        // The holder starts with whatever filter is current,
                                        // rather than waiting for the filter flow to change.
                                        bind.applyFilter((RoleFilter) ((StateFlow) adminRoleMembersActivity.getViewModel().filter).getValue());
                                        // Focus goes to the search field after show, once the
                                        // window exists.
                                        searchInput.requestFocus();
                                        return;
                                    }
                                }
                            }
                        }
                    }
                    // Reports the first missing view. No dialog is created in that case.
                    ErrorReporter.report("Missing required view with ID: ".concat(inflate3.getResources().getResourceName(i4)));
                }
                return;
            }
            // Shows a popup menu built from the listed entries, anchored to the clicked view.
            case 17: {
                List list = (List) target;
                view.getClass();
                PopupMenus.showPopupMenu(view, list);
                return;
            }
            // Opens the rule dialog with null as its argument.
            case 18: {
                AdminRulesActivity adminRulesActivity = (AdminRulesActivity) target;
                int u3 = AdminRulesActivity.defaultIndex;
                adminRulesActivity.showRuleDialog(null);
                return;
            }
            // Runs the refresher.
            case 19:
                ((RecyclerRefresher) target).invoke();
                return;
            // Passes the clicked view to the stored callback. Kind 21 does the same.
            case 20: {
                kotlin.jvm.functions.Function1 viewCallback = (kotlin.jvm.functions.Function1) target;
                int i5 = BackgroundMessageView.DEFAULT_CODE;
                viewCallback.invoke(view);
                return;
            }
            case 21: {
                // DispatchFunction2 or ComposeClickHandler, which stands for its kind 10.
                kotlin.jvm.functions.Function1 dispatchFunction2 = (kotlin.jvm.functions.Function1) target;
                int i6 = BackgroundMessageView.DEFAULT_CODE;
                dispatchFunction2.invoke(view);
                return;
            }
            // Clears the search field and notifies the controller. Nothing happens while no field
            // is attached.
            case 22: {
                SearchFieldController searchFieldController = (SearchFieldController) target;
                EditText editText = searchFieldController.editText;
                if (editText != null) {
                    Editable editable = editText.getText();
                    // If the clicked view holds focus, focus moves to the text field.
                    if (view.hasFocus()) {
                        searchFieldController.editText.requestFocus();
                    }
                    if (editable != null) {
                        editable.clear();
                    }
                    // Runs after the clear, so the controller sees an empty field.
                    searchFieldController.onCleared();
                }
                return;
            }
            // The reset callback is optional. When it is null the click does nothing.
            case 23: {
                kotlin.jvm.functions.Function0 provider2 = ((ComposeDividerView) target).onReset;
                if (provider2 != null) {
                    provider2.invoke();
                }
                return;
            }
            // Opens the custom emoji picker for the compose screen.
            case 24: {
                EmojiController emojiPickerHost = (EmojiController) target;
                ComposeViewModel composeHost = emojiPickerHost.viewModel;
                FragmentManager fragmentManager = emojiPickerHost.activity.getSupportFragmentManager();
                // A fragment already registered under the tag means a picker is open, so repeated
                // taps do not stack a second one.
                if (fragmentManager.findFragmentByTag("CUSTOM_EMOJI_DIALOG") == null) {
                    List list = (List) ((StateFlow) composeHost.customEmojis).getValue();
                    // Until the custom emoji list has loaded (null), the click does nothing.
                    if (list != null) {
                        Account account = composeHost.getAccount();
                        EmojiPickerDialog emojiPickerDialog = new EmojiPickerDialog();
                        // The emoji list is handed to the dialog instance directly rather than
                        // through its arguments bundle.
                        emojiPickerDialog.pendingEmojis = list;
                        Bundle arguments = new Bundle();
                        arguments.putString("status_id", null);
                        emojiPickerDialog.setArguments(arguments);
                        // requireArguments returns the bundle just set, so the later puts add to
                        // the same arguments. That bundle has a null status id and the composing
                        // flag set.
                        BaseBundle requiredArguments = emojiPickerDialog.requireArguments();
                        requiredArguments.putBoolean("composing", true);
                        requiredArguments.putBoolean("server_emojis", true);
                        // The account id and domain tell the picker whose server emojis to use.
                        requiredArguments.putLong("emoji_account_id", account.id);
                        requiredArguments.putString("emoji_server", account.domain);
                        emojiPickerDialog.show(fragmentManager, "CUSTOM_EMOJI_DIALOG");
                    }
                }
                return;
            }
            // Refreshes the schedule view's time displays.
            case 25: {
                ComposeScheduleView composeScheduleView = (ComposeScheduleView) target;
                composeScheduleView.updateTimeViews();
                return;
            }
            // Builds an overflow menu that mirrors the row's tools, anchored to the more button.
            case 26: {
                ComposeToolsRow composeToolsRow = (ComposeToolsRow) target;
                int i8 = ComposeToolsRow.UNSPECIFIED_SPEC;
                Context context = composeToolsRow.getContext();
                View moreButton = composeToolsRow.getMoreButton();
                androidx.appcompat.widget.PopupMenu entrySerializer = new androidx.appcompat.widget.PopupMenu(context, moreButton);
                android.view.Menu menu = entrySerializer.getMenu();
                // Without forcing, a popup menu would hide the copied icons.
                entrySerializer.setForceShowIcon(true);
                int order = 0;
                // Mirror every visible tool as an entry of the overflow menu.
                for (View tool : (List<View>) composeToolsRow.inMenu) {
                    // 0 is View.VISIBLE. Invisible and gone tools get no entry.
                    if (tool.getVisibility() == 0) {
                        CharSequence contentDescription = tool.getContentDescription();
                        // The label falls back from the content description to the tool's text,
                        // and then to an empty string.
                        if (contentDescription == null) {
                            TextView textTool = tool instanceof TextView ? (TextView) tool : null;
                            contentDescription = textTool != null ? textTool.getText() : null;
                            if (contentDescription == null) {
                                contentDescription = "";
                            }
                        }
                        // The entry is enabled only if the tool is both enabled and clickable.
                        boolean enabled = tool.isEnabled() && tool.isClickable();
                        ToolClickListener clickListener = new ToolClickListener(tool, (byte) 0);
                        ImageView imageTool = tool instanceof ImageView ? (ImageView) tool : null;
                        if (imageTool != null) {
                            Drawable drawable = imageTool.getDrawable();
                            if (drawable != null) {
                                // newDrawable gives a separate instance, and mutate keeps tint
                                // changes to it from reaching the tool's own drawable.
                                Drawable.ConstantState constantState = drawable.getConstantState();
                                if (constantState != null) {
                                    Drawable newDrawable = constantState.newDrawable(composeToolsRow.getResources());
                                    if (newDrawable != null) {
                                        icon = newDrawable.mutate();
                                        if (icon != null) {
                                            // The tool's tint and color filter are copied, so the
                                            // menu icon looks the same as the tool.
                                            ColorStateList imageTintList = imageTool.getImageTintList();
                                            if (imageTintList != null) {
                                                icon.setTintList(imageTintList);
                                            }
                                            ColorFilter colorFilter = drawable.getColorFilter();
                                            if (colorFilter != null) {
                                                icon.setColorFilter(colorFilter);
                                            }
                                        } else {
                                            icon = null;
                                        }
                                    } else {
                                        icon = null;
                                    }
                                } else {
                                    icon = null;
                                }
                            }
                        }
                        // Entries are numbered from 1 and used as both id and order. Example: a
                        // tool with a long-click label takes 1 and 2, so the next tool takes 3.
                        // Without such a label, the next tool takes 2.
                        int itemOrder = order + 1;
                        android.view.MenuItem add = menu.add(0, itemOrder, itemOrder, contentDescription);
                        add.setEnabled(enabled);
                        add.setIcon(icon);
                        add.setOnMenuItemClickListener(new MenuItemClickListener(clickListener, (byte) 0));
                        ViewGroup.LayoutParams layoutParams = tool.getLayoutParams();
                        ToolLayoutParams toolLayoutParams = layoutParams instanceof ToolLayoutParams ? (ToolLayoutParams) layoutParams : null;
                        CharSequence longClickLabel = toolLayoutParams != null ? toolLayoutParams.longClickLabel : null;
                        // A second entry for the long-click action is added only when the tool's
                        // layout params carry a label and the tool accepts long clicks. That entry
                        // follows isEnabled alone and has no icon.
                        if (longClickLabel != null && tool.isLongClickable()) {
                            boolean isEnabled = tool.isEnabled();
                            ToolClickListener longClickListener = new ToolClickListener(tool, (byte) 1);
                            order += 2;
                            android.view.MenuItem add2 = menu.add(0, order, order, longClickLabel);
                            add2.setEnabled(isEnabled);
                            add2.setIcon(null);
                            add2.setOnMenuItemClickListener(new MenuItemClickListener(longClickListener, (byte) 0));
                        } else {
                            order = itemOrder;
                        }
                        // Reset, so a following tool without an image does not reuse this tool's
                        // icon.
                        icon = null;
                    }
                }
                // The menu is shown after all entries are added.
                entrySerializer.show();
                return;
            }
            // Sends the typed direct message, replying to the first status in the conversation
            // when there is one.
            case 27: {
                DirectConversationActivity directConversationActivity = (DirectConversationActivity) target;
                int u4 = DirectConversationActivity.DEFAULT_INDEX;
                String obj2 = directConversationActivity.getBinding().messageInput.getText().toString();
                // A blank field ends the click without any send.
                if (!StringUtils2.isBlank(obj2)) {
                    ConversationAdapterData conversationAdapterData = directConversationActivity.participantState;
                    Status status = null;
                    // Take the first status-bearing entry of the conversation, if any.
                    if (conversationAdapterData != null) {
                        ArrayList items = conversationAdapterData.items;
                        int size = items.size();
                        while (index < size) {
                            Object item = items.get(index);
                            index++;
                            Object conversationItem = item;
                            ConversationStatusItem statusItem = conversationItem instanceof ConversationStatusItem ? (ConversationStatusItem) conversationItem : null;
                            // The rows are the statuses themselves, or items that carry one.
                            status = statusItem != null ? statusItem.status : conversationItem instanceof Status ? (Status) conversationItem : null;
                            if (status != null) {
                                break;
                            }
                        }
                    }
                    ConversationViewModel viewModel = directConversationActivity.getViewModel();
                    MutableStateFlow stateFlowHolder = viewModel.sending;
                    String obj3 = StringUtils2.trim(obj2).toString();
                    // The sending flag blocks a second send while one is in progress. The trimmed
                    // text must also be non-empty.
                    if (obj3.length() != 0 && !(Boolean) stateFlowHolder.getValue()) {
                        String str3;
                        // With no status found, or a status without an id, the reply goes to the
                        // view model's inReplyToId.
                        if (status == null || (str3 = status.getId()) == null) {
                            str3 = viewModel.inReplyToId;
                        }
                        // The flag is raised before send is called, so a quick second tap already
                        // sees true.
                        stateFlowHolder.setValue(Boolean.TRUE);
                        // The view model posts it in its scope, clears the field once posted and lowers the flag.
                        viewModel.send(obj3, str3, () -> directConversationActivity.getBinding().messageInput.setText(""));
                    }
                }
                return;
            }
            // Opens the outbox for the conversation's account.
            case 28: {
                DirectConversationActivity conversationActivity = ((ConversationMenuProvider) target).activity;
                conversationActivity.getClass();
                // The outbox receives the account id under "outbox_account_id".
                conversationActivity.startActivity(new Intent(conversationActivity, OutboxActivity.class).putExtra("outbox_account_id", conversationActivity.getAccount().id));
                return;
            }
            // Every kind outside 0 to 28 lands here and calls the list presenter's callback.
            default:
                ((ListPresenter) target).list.invoke();
                return;
        }
    }
}
