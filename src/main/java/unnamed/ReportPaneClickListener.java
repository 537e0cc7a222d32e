/*
 * Handles taps in the admin report pane, dispatching on kind to one of four flows that read the
 * AdminReportFragment's view-model state at tap time. Kind 17 confirms a note deletion and hands
 * the work to ReportMenuTask kind 17. Kind 19 opens an editor for the report's moderation note.
 * Kind 21 opens a category picker or switches the report's assignment. Kind 22 runs a report-level
 * action chosen by a ReportActionKind ordinal: the account-action dialog, the resolve dialog,
 * reopening, or opening the next queued report. No branch changes the report here; each ends in a
 * dialog, a view-model request or navigation.
 */
package unnamed;

import kotlin.jvm.internal.Ref;
import kotlin.jvm.functions.Function1;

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
 * ActionClickListener3's kinds 17, 19, 21 and 22, moved out of that merged listener: the report pane's
 * note deletion (kind 17), moderation note editor (kind 19), a fact's action (kind 21) and the report's actions (kind 22).
 */
public final class ReportPaneClickListener implements View.OnClickListener {
    /**
     * Selects the flow in onClick. Only 17, 19, 21 and 22 are handled, and anything else throws.
     */
    public final byte kind;
    /**
     * For kinds 17, 19 and 21, first is the AdminReportAdapter whose actionListener is the
     * fragment, and second is the tapped row item. For kind 22, first is the ReportActionKind and
     * second is the fragment itself.
     */
    public final Object first;
    public final Object second;

    public ReportPaneClickListener(Object first, Object second, byte kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onClick(View view) {
        byte kind = this.kind;
        // Starts empty, so the moderation-note editor opens blank when the report has no note yet.
        String note = "";
        // Used only by the queue walk in kind 22 as a flag: 0 until the next report's id is met,
        // then 1.
        int found = 0;
        Object second = this.second;
        Object first = this.first;
        switch (kind) {
            case 17: {
                AdminReportAdapter adapter = (AdminReportAdapter) first;
                NoteItem item = (NoteItem) second;
                AdminReportFragment fragment = adapter.actionListener;
                // Calling getClass on a reference throws NullPointerException at once if it is
                // null, so a missing fragment or item fails here rather than later.
                fragment.getClass();
                item.getClass();
                Context context = fragment.requireContext();
                String title = fragment.getString(R.string.admin_moderation_report_delete_note_title);
                title.getClass();
                String noteText = item.note.text;
                String deleteLabel = fragment.getString(R.string.action_delete);
                deleteLabel.getClass();
                // The note's text is the dialog message, so the moderator sees what will be
                // removed. Confirming runs ReportMenuTask kind 17, which asks the view model to
                // delete this note.
                fragment.addDialog(ExceptionUtils.createConfirmDialog(context, title, noteText, deleteLabel, true, new ReportMenuTask(fragment, item, (byte) 17)));
            }

            return;
            case 19: {
                AdminReportAdapter adapter = (AdminReportAdapter) first;
                TextItem textItem = (TextItem) second;
                AdminReportFragment fragment = adapter.actionListener;
                fragment.getClass();
                // Only the text row whose id is moderationNote opens the editor; taps on other
                // text rows do nothing.
                if (DrawerUtils.equalsNullSafe(textItem.id, "moderationNote")) {
                    String reportNote;
                    // State is read at tap time, so the editor shows the note as currently loaded,
                    // or an empty field when there is no report or the report has no note.
                    AdminReport report = ((ReportsState) ((StateFlow) fragment.getViewModel().getState()).getValue()).report;
                    if (report != null) {
                        reportNote = report.moderationNote;
                    } else {
                        reportNote = null;
                    }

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
                    // The prefilled text is also given to DispatchingLambda kind 13, so the save
                    // handler receives the note as it was when the dialog opened.
                    fragment.showDialog(MiscHelpers.createTextInputDialog(context, title, hint, note, explanation, save, new DispatchingLambda(note, fragment, (byte) 13), 64));
                }
            }
            return;
            case 21: {
                AdminReportAdapter adapter = (AdminReportAdapter) first;
                FactItem fact = (FactItem) second;
                AdminReportFragment fragment = adapter.actionListener;
                fragment.getClass();
                // Both branches below need a loaded report; with none, the tap is ignored. A fact
                // id other than category or assignee also does nothing.
                ReportsState value = (ReportsState) ((StateFlow) fragment.getViewModel().getState()).getValue();
                AdminReport report = value.report;
                if (report != null) {
                    String action = fact.id;
                    if (action.equals("category")) {
                        // The category branch reads the state again and checks its report once
                        // more before building the dialog.
                        ReportsState latest = (ReportsState) ((StateFlow) fragment.getViewModel().getState()).getValue();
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
                            // The single-choice dialog lists the state's categories with the
                            // report's current category preselected. StatusActionHandler kind 0
                            // receives the choice and DispatchingLambda kind 12, built with the
                            // state read above, receives the confirmation.
                            fragment.showDialog(ExceptionUtils.createSingleChoiceDialog(context, title, categories, handler, category, string, lambda));
                        }
                    } else if (action.equals("assignee")) {
                        Account2 assignee = report.assignee;
                        // When the report's assignee id equals value.assigneeId, the tap
                        // unassigns; otherwise it assigns. Both requests use the assign key and
                        // differ only in the success message and the SuspendCallLambda kind: 5 to
                        // unassign, 0 to assign.
                        if (DrawerUtils.equalsNullSafe(assignee != null ? assignee.id : null, value.assigneeId)) {
                            AdminReportViewModel viewModel = fragment.getViewModel();
                            viewModel.getClass();
                            viewModel.tryLaunchRequest("assign", R.string.admin_moderation_report_did_unassign, SuspendCallLambdaKt.SuspendCallLambda(viewModel, (byte) 5));
                        } else {
                            AdminReportViewModel viewModel = fragment.getViewModel();
                            viewModel.getClass();
                            viewModel.tryLaunchRequest("assign", R.string.admin_moderation_report_did_assign, SuspendCallLambdaKt.SuspendCallLambda(viewModel, (byte) 0));
                        }
                    }
                }
            }
            return;
            case 22: {
                ReportActionKind actionKind = (ReportActionKind) first;
                AdminReportFragment fragment = (AdminReportFragment) second;
                KProperty[] properties = AdminReportFragment.delegatedProperties;
                // Ordinal 0 builds the account-action dialog, 1 the resolve dialog, 2 reopens the
                // report and 3 opens the next queued report; any other ordinal goes to
                // Assertions.throwUnsupported.
                int ordinal = actionKind.ordinal();
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        if (ordinal != 2) {
                            if (ordinal == 3) {
                                ReportsState value = (ReportsState) ((StateFlow) fragment.getViewModel().getState()).getValue();
                                String currentId = value.nextReportId;
                                // Without a next report id in the state, the tap does nothing.
                                if (currentId != null) {
                                    Bundle bundle = new Bundle();
                                    Iterable reportIds = value.queue;
                                    ArrayList list = new ArrayList<>();
                                    // Copies the queue from the first id equal to nextReportId
                                    // through to its end. For a queue a, b, c, d with next id c,
                                    // the list becomes c, d; if the id never appears, the list
                                    // stays empty.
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
                                    // Dropping the first element removes the report about to be
                                    // opened, so only what follows it is passed on; in the example
                                    // above that leaves just d.
                                    List remaining = CollectionUtils.drop(list, 1);
                                    bundle.putStringArrayList("adminReportQueue", new ArrayList<>(remaining));
                                    // The remaining ids travel in the bundle under
                                    // adminReportQueue, so the opened report's screen has its own
                                    // queue to continue from.
                                    BadgeFactory.openAdminItem(fragment, AdminSection2.REPORTS, currentId, bundle);
                                }
                            } else {
                                Assertions.throwUnsupported();
                            }
                        } else {
                            AdminReportViewModel viewModel = fragment.getViewModel();
                            viewModel.getClass();
                            // Reopening runs SuspendCallLambda kind 4 under the state request key,
                            // with the reopen message on success.
                            viewModel.tryLaunchRequest("state", R.string.admin_moderation_report_did_reopen, SuspendCallLambdaKt.SuspendCallLambda(viewModel, (byte) 4));
                        }
                    } else {
                        ReportsState value = (ReportsState) ((StateFlow) fragment.getViewModel().getState()).getValue();
                        AdminReport report = value.report;
                        // The resolve dialog needs a loaded report. The state's allowedActions
                        // decides which parts of the dialog are shown.
                        if (report != null) {
                            Account2 target = report.target;
                            Set fields = value.allowedActions;
                            View dialogView = fragment.getLayoutInflater().inflate(R.layout.dialog_admin_report_resolve, null, false);
                            // missingId is set to each view's id just before that view is looked
                            // up, so if any lookup returns null the error report names that view.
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
                                                                    // Every required child exists at this point. The
                                                                    // inflated root is cast to ScrollView and the
                                                                    // binding is built from it.
                                                                    ScrollView scrollView = (ScrollView) dialogView;
                                                                    ResolveDialogBinding binding = ResolveDialogBinding.bind(scrollView);
                                                                    CompoundButton acceptCompound = acceptButton;
                                                                    View resolutionView = resolutionGroup;
                                                                    CompoundButton resolveCompound = resolveOption;
                                                                    Set labelKeys = AccountLabels.labelKeys;
                                                                    String targetName = DiffCallback2.displayNameOf(target.getDisplayName());
                                                                    ApiType apiType = value.apiType;
                                                                    int apiIndex;
                                                                    if (apiType == null) {
                                                                        apiIndex = -1;
                                                                    } else {
                                                                        // Null maps to -1 and any type other than the two
                                                                        // named here maps to 0. Both fall through to the
                                                                        // generic explanation string, while each named type
                                                                        // gets its own.
                                                                        apiIndex = apiType == ApiType.MASTODON ? 1 : apiType == ApiType.GOTOSOCIAL ? 2 : 0;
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
                                                                    // The explanation names the target account, and the
                                                                    // same text is handed to ModerationRadioListener
                                                                    // below.
                                                                    String explanationText = fragment.getString(stringId, targetName);
                                                                    explanationText.getClass();
                                                                    explanation.setText(explanationText);
                                                                    // CLOSE, RESOLVE_AS and RESOLVE_COMMENT in
                                                                    // allowedActions each govern one part of the dialog.
                                                                    // In the setVisibility calls, 0 and 8 are
                                                                    // View.VISIBLE and View.GONE.
                                                                    boolean canClose = fields.contains(ModerationAction.CLOSE);
                                                                    int visibility;
                                                                    if (canClose) {
                                                                        visibility = 0;
                                                                    } else {
                                                                        visibility = 8;
                                                                    }
                                                                    outcomeGroup.setVisibility(visibility);
                                                                    // Resolve starts checked whether or not the outcome
                                                                    // group is shown.
                                                                    resolveCompound.setChecked(true);
                                                                    boolean canResolveAs = fields.contains(ModerationAction.RESOLVE_AS);
                                                                    int visibility1;
                                                                    if (canResolveAs) {
                                                                        visibility1 = 0;
                                                                    } else {
                                                                        visibility1 = 8;
                                                                    }

                                                                    resolutionView.setVisibility(visibility1);
                                                                    // Accept starts checked only when RESOLVE_AS is
                                                                    // allowed; otherwise it starts unchecked and the
                                                                    // resolution group is hidden.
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
                                                                    if (helper != null) {
                                                                        // The helper line names whoever resolved the report
                                                                        // before, when known; null clears any helper text.
                                                                        helperText = fragment.getString(R.string.admin_moderation_resolve_comment_helper, DiffCallback2.displayNameOf(helper.getDisplayName()));
                                                                    } else {
                                                                        helperText = null;
                                                                    }

                                                                    commentLayout.setHelperText((CharSequence) helperText);
                                                                    // AdminReportFragment.canForward decides from the
                                                                    // state and report whether the forward checkbox
                                                                    // appears. The checkbox label always names the
                                                                    // target's username.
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
                                                                        // With CLOSE allowed, the title offers both
                                                                        // resolving and closing; otherwise it offers
                                                                        // resolving only.
                                                                        titleRes = R.string.admin_moderation_resolve_or_close_title;
                                                                    } else {
                                                                        titleRes = R.string.admin_moderation_resolve_title;
                                                                    }

                                                                    Context context = fragment.requireContext();
                                                                    MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(context);
                                                                    builder.setTitle(titleRes);
                                                                    // The positive button's ReportResolveListener
                                                                    // captures the binding, the fragment and the same
                                                                    // flags that shaped the dialog. The negative button
                                                                    // has no listener of its own.
                                                                    AlertDialog dialog = builder.setView(scrollView).setPositiveButton(R.string.admin_moderation_report_resolve, new ReportResolveListener(canClose, binding, fragment, canResolveAs, forward, canComment)).setNegativeButton(android.R.string.cancel, null).create();
                                                                    // The outcome listener is attached after create()
                                                                    // because it is given the built dialog, together
                                                                    // with the binding, explanation text and the same
                                                                    // flags.
                                                                    outcomeGroup.setOnCheckedChangeListener(new ModerationRadioListener(binding, fragment, explanationText, canResolveAs, canComment, forward, dialog));
                                                                    fragment.showDialog(dialog);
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

                            // Reached only when one of the lookups above returned null. missingId
                            // names that view, and no dialog is shown.
                            ErrorReporter.report("Missing required view with ID: ".concat(dialogView.getResources().getResourceName(missingId)));
                        }
                    }
                } else {
                    ReportsState value = (ReportsState) ((StateFlow) fragment.getViewModel().getState()).getValue();
                    AdminReport report = value.report;
                    List actions = value.accountActions;
                    if (report != null) {
                        ApiType apiType = value.apiType;
                        // The account-action dialog needs a report, a known API type and at least
                        // one account action in the state; otherwise the tap does nothing.
                        if (apiType != null && !actions.isEmpty()) {
                            Context context = fragment.requireContext();
                            Account2 target = report.target;
                            // ReportActionDispatcher kind 1 carries out whichever action is
                            // chosen, whether from a dialog row or, with a single action,
                            // directly.
                            ReportActionDispatcher dispatcher = new ReportActionDispatcher(fragment, report, apiType, (byte) 1);
                            target.getClass();
                            List knownActions = ModerationActions.allModerationActions;
                            ArrayList filtered = new ArrayList<>();
                            Iterator iterator = actions.iterator();
                            while (iterator.hasNext()) {
                                Object candidate = iterator.next();
                                AdminAction action = (AdminAction) candidate;
                                action.getClass();
                                // access and role actions are not offered from a report
                                if (!ArrayUtils.asList(new AdminActionCategory[]{AdminActionCategory.ACCESS, AdminActionCategory.ROLES}).contains(ModerationActions.getActionCategory(action))) {
                                    filtered.add(candidate);
                                }
                            }

                            Function1[] functions = {new MappingFunction((byte) 0), new MappingFunction((byte) 1)};
                            // compareBy orders by the first MappingFunction and uses the second
                            // only to break ties.
                            List sorted = CollectionUtils.sortedWith(filtered, kotlin.comparisons.ComparisonsKt.compareBy(functions));
                            int size = sorted.size();
                            AlertDialog dialog;
                            // With no eligible action nothing is shown. Exactly one action is
                            // dispatched at once without a dialog, and two or more build the
                            // grouped dialog.
                            if (size != 0) {
                                if (size != 1) {
                                    LayoutInflater inflater = LayoutInflater.from(context);
                                    LinearLayout layout = new LinearLayout(context);
                                    layout.setOrientation(LinearLayout.VERTICAL);
                                    int dimensionPixelSize = context.getResources().getDimensionPixelSize(R.dimen.admin_moderation_dialog_gutter);
                                    // The rows' callbacks are created before the dialog exists, so
                                    // they share this holder, which is given the dialog once it is
                                    // built.
                                    Ref.ObjectRef holder = new Ref.ObjectRef();
                                    List groupingActions = ModerationActions.allModerationActions;
                                    // A LinkedHashMap keeps categories in the order they first
                                    // appear in the sorted list, so group order follows the sort
                                    // and each group keeps its sorted order.
                                    LinkedHashMap map = new LinkedHashMap<>();
                                    for (Object candidate : sorted) {
                                        AdminActionCategory category = ModerationActions.getActionCategory((AdminAction) candidate);
                                        Object group = map.get(category);
                                        if (group == null) {
                                            group = new ArrayList<>();
                                            map.put(category, group);
                                        }

                                        List groupList = (List) group;
                                        groupList.add(candidate);
                                    }

                                    // Each category adds one header and then its rows, all into a
                                    // single vertical layout that the scroll view later wraps.
                                    for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                                        AdminActionCategory key = (AdminActionCategory) entry.getKey();
                                        List groupActions = (List) entry.getValue();
                                        SectionTitleBinding title = SectionTitleBinding.inflate(inflater, layout);
                                        View headerRoot = title.root;
                                        TextView headerTitle = title.title;
                                        List titleActions = ModerationActions.allModerationActions;
                                        key.getClass();
                                        groupActions.getClass();
                                        int stringRes = key.labelRes;
                                        // A restrict group that includes WARN gets a combined
                                        // warn-and-restrict heading instead of the category's own
                                        // label.
                                        if (key == AdminActionCategory.RESTRICT && groupActions.contains(AdminAction.WARN)) {
                                            stringRes = R.string.admin_moderation_group_warn_restrict;
                                        }
                                        headerTitle.setText(stringRes);
                                        // Headers and rows get the dialog gutter as start and end
                                        // padding while keeping their own top and bottom padding.
                                        headerRoot.setPaddingRelative(dimensionPixelSize, headerRoot.getPaddingTop(), dimensionPixelSize, headerRoot.getPaddingBottom());
                                        layout.addView(headerRoot);
                                        for (AdminAction action : (List<AdminAction>) groupActions) {
                                            ActionRowBinding row = ActionRowBinding.inflate(inflater, layout);
                                            View rowRoot = row.root;
                                            GoogleMaterial.Icon icon = ModerationActions.getActionIcon(action);
                                            String string = context.getString(ModerationActions.getActionLabel(action, apiType));
                                            string.getClass();
                                            // Each row shows the action's icon, its label for this
                                            // API type and a description of what it does to the
                                            // target. It is marked when the action is in
                                            // destructiveActions, and its tap goes to
                                            // ActionCallback with the holder, dispatcher and
                                            // action.
                                            AppHelpers2.bindStatusRow(row, icon, string, ModerationActions.getDoesDescription(context, apiType, target, action), ModerationActions.destructiveActions.contains(action), true, new ActionCallback(holder, dispatcher, action, (byte) 0));
                                            // Lifting the line limit lets long descriptions show
                                            // in full.
                                            row.subtitle.setMaxLines(Integer.MAX_VALUE);
                                            rowRoot.getClass();
                                            rowRoot.setPaddingRelative(dimensionPixelSize, rowRoot.getPaddingTop(), dimensionPixelSize, rowRoot.getPaddingBottom());
                                            layout.addView(rowRoot);
                                        }
                                    }

                                    // Wrapping the layout in a ScrollView lets a long list of
                                    // actions scroll inside the dialog.
                                    ScrollView scroll = new ScrollView(context);
                                    scroll.addView(layout);
                                    Set labelKeys = AccountLabels.labelKeys;
                                    Object[] titleArgs = {DiffCallback2.displayNameOf(target.getDisplayName())};
                                    MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(context);
                                    String string = context.getString(R.string.admin_moderation_take_action_on, titleArgs);
                                    string.getClass();
                                    // The title names the target account and passes through
                                    // AppHelpers.insertZeroWidthBreaks before use. Cancel is the
                                    // only button; actions are taken from the rows.
                                    dialog = builder.setTitle(AppHelpers.insertZeroWidthBreaks(string)).setView(scroll).setNegativeButton(android.R.string.cancel, null).create();
                                    holder.element = dialog;
                                } else {
                                    // With exactly one action, sorted holds a single element, so
                                    // singleOrNull returns it to the dispatcher.
                                    dispatcher.dispatch(CollectionUtils.singleOrNull(sorted));
                                    dialog = null;
                                }
                            } else {
                                dialog = null;
                            }
                            // dialog stays null in the zero-action and one-action cases, so
                            // nothing is shown then.
                            if (dialog != null) {
                                fragment.showDialog(dialog);
                            }
                        }
                    }
                }

                return;
            }
            default:
                // Any kind other than 17, 19, 21 or 22 throws IllegalArgumentException naming it.
                throw new IllegalArgumentException("kind " + kind);
        }
    }
}
