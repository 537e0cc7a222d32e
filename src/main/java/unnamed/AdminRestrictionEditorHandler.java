/*
 * Acts as a two-mode suspend callback for the restriction editor activity: when kind is 0 it
 * renders a Shown state into the screen, and for any other kind it reacts to a RestrictionProblem.
 * getSource names the activity's show or showProblem method as a bound reference, and equals and
 * hashCode compare handlers only through that reference. When rendering, a non-null outcome
 * finishes the activity with a result intent. Otherwise the state drives, in order, the title, the
 * domain lookup, progress, the failure view, the notices, the form controls and the save bar.
 * While the form widgets are being written, activity.pendingRefresh stays true, and a finally
 * block clears it.
 */
package unnamed;

import kotlin.Pair;

import androidx.appcompat.app.ActionBar;
import com.google.android.material.snackbar.Snackbar;
import com.fenbevex.tusky.components.admin.ui.federation.RestrictionProblem;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textfield.TextInputLayout;
import com.fenbevex.tusky.components.admin.ui.common.AdminBarLayout;
import com.fenbevex.tusky.components.admin.ui.federation.AdminRestrictionEditorActivity;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import social.ree.chudsky.R;
import com.mikepenz.iconics.typeface.library.googlematerial.GoogleMaterial;
import kotlin.coroutines.Continuation;

public final class AdminRestrictionEditorHandler
implements SuspendFunction2,
SourceProvider {
    /**
     * Selects the behaviour in getSource, equals, hashCode and invoke: 0 means render a Shown
     * state, and every other value means render a problem.
     */
    public final byte kind;
    public final AdminRestrictionEditorActivity activity;

    public AdminRestrictionEditorHandler(AdminRestrictionEditorActivity activity, byte kind) {
        this.kind = kind;
        this.activity = activity;
    }

    /**
     * Builds a new reference on every call, naming the activity method this handler stands for, so
     * identity never decides equality; the reference's own equals and hashCode do.
     */
    @Override
    public final kotlin.Function getSource() {
        switch (kind) {
            case 0: {
                return new BoundMethodReference(2, activity, AdminRestrictionEditorActivity.class, "show", "show(Lcom/fenbevex/tusky/components/admin/ui/federation/AdminRestrictionEditorActivity$Shown;)V", 4);
            }
            default: {
                return new BoundMethodReference(2, activity, AdminRestrictionEditorActivity.class, "showProblem", "showProblem(Lcom/fenbevex/tusky/components/admin/ui/federation/RestrictionProblem;)V", 4);
                }
        }
    }

    /**
     * Accepts any object that implements both SuspendFunction2 and SourceProvider, whatever its
     * class, and compares only the two source references null-safely; both branches run the same
     * test.
     */
    @Override
    public final boolean equals(Object object) {
        byte b = kind;
        boolean bl = false;
        switch (b) {
            case 0: {
                if (object instanceof SuspendFunction2 &&
                    object instanceof SourceProvider) {
                    bl = DrawerUtils.equalsNullSafe(getSource(), ((SourceProvider)object).getSource());
                    }
                return bl;
            }
            default:
                if (object instanceof SuspendFunction2 &&
                    object instanceof SourceProvider) {
                    bl = DrawerUtils.equalsNullSafe(getSource(), ((SourceProvider)object).getSource());
                }
                return bl;
            }
    }

    /**
     * Derived from getSource just as equals is, so equal handlers always hash alike.
     */
    @Override
    public final int hashCode() {
        int n = 0;
        switch (kind) {
            case 0:
                return this.getSource().hashCode();
            default:
                n = this.getSource().hashCode();
                return n;
            }
    }

    /**
     * The emitted value is cast by kind, to Shown for 0 and to RestrictionProblem otherwise. The
     * method returns UnitObject.instance unless an outcome or problem of an unhandled type reaches
     * Assertions.throwUnsupported.
     */
    @Override
    public final Object invoke(Object object, Continuation aResultSource) {
        UnitObject unitObject = UnitObject.instance;
        switch (kind) {
            case 0: {
                AdminRestrictionEditorActivity.Shown aShownState = (AdminRestrictionEditorActivity.Shown)object;
                int flags = AdminRestrictionEditorActivity.defaultFlags;
                EditState editState = aShownState.state;
                RestrictionForm restrictionForm = aShownState.form;
                boolean missingScope = aShownState.missingScope;
                StringSupplier outcome = editState.outcome;
                boolean recreateFailed = editState.recreateFailed;
                // A non-null outcome means the edit has ended, so the rest of the state is not
                // rendered at all.
                if (outcome != null) {
                    // Skips a second emission that arrives after finish has been requested, so the
                    // result is set only once.
                    if (!activity.isFinishing()) {
                        String outcomeName;
                        // The result name is the severity name for a RestrictedDomain, "updated"
                        // for a ShowEvent and "lifted" for a LiftedEvent; in every case the domain
                        // extra comes from outcome.get().
                        if (outcome instanceof RestrictedDomain) {
                            outcomeName = ((RestrictedDomain)outcome).severity.name();
                        } else if (outcome instanceof ShowEvent) {
                            outcomeName = "updated";
                        } else {
                            if (!(outcome instanceof LiftedEvent)) {
                                Assertions.throwUnsupported();
                                return null;
                            }
                            outcomeName = "lifted";
                        }
                        Intent intent = new Intent().putExtra("restrictionOutcome", outcomeName).putExtra("restrictionDomain", outcome.get());
                        intent.getClass();
                        // -1 is Activity.RESULT_OK, which hands the intent back to the caller
                        // before finishing.
                        activity.setResult(-1, intent);
                        activity.finish();
                    }
                } else {
                    // Forces the options menu to be rebuilt so that it matches the new state.
                    activity.invalidateOptionsMenu();
                    InstanceBlock existing = editState.existing;
                    ActionBar titleBar = activity.getSupportActionBar();
                    if (titleBar != null) {
                        // Shows the "new" title when no record exists, and otherwise the "edit"
                        // title with the record's domain in display form.
                        titleBar.setTitle(existing == null ? activity.getString(R.string.admin_federation_editor_new)
                                : activity.getString(R.string.admin_federation_editor_edit, DomainFormatter.toDisplay(existing.domain)));
                    }
                    String shownDomain;
                    if (existing != null) {
                        shownDomain = existing.domain;
                    } else {
                        shownDomain = null;
                    }
                    // Runs the lookup action only when the shown domain actually changes. For
                    // example, repeated renders of a new restriction keep currentDomain null and
                    // never trigger it; opening an existing record triggers it once, with the
                    // lookup form of its domain.
                    if (!DrawerUtils.equalsNullSafe(activity.currentDomain, shownDomain)) {
                        activity.currentDomain = shownDomain;
                        activity.runAction(activity.getViewModel(), AdminSection2.FEDERATION, shownDomain != null ? DomainFormatter.toLookup(shownDomain) : null);
                    }
                    // 0 is View.VISIBLE and 8 is View.GONE; the same constants are used below.
                    activity.getBinding().progress.setVisibility(editState.loading ? 0 : 8);
                    ReportError failure = editState.failure;
                    // A failure replaces the whole editor: the content and the save bar are hidden
                    // and only the failure view is set up, so the form below is not touched.
                    if (failure != null) {
                        activity.getBinding().content.setVisibility(8);
                        ((AdminBarLayout)activity.getBinding().saveBar.root).setVisibility(8);
                        activity.setupMessageView(activity.getBinding().failureView, failure, new FederationRestrictionAction(activity, (byte)5));
                    } else {
                        activity.getBinding().failureView.setVisibility(8);
                        DomainInfo domainInfo = editState.domainInfo;
                        // When there is neither a failure nor domainInfo, nothing past the failure
                        // view changes.
                        if (domainInfo != null) {
                            ContinuationResult access = domainInfo.access;
                            boolean writable = access.writable;
                            activity.getBinding().content.setVisibility(0);
                            // The notices are rebuilt only when the pair of domainInfo and
                            // missingScope differs from the pair last shown. The old notices are
                            // removed first, because addNotice appends and would otherwise stack
                            // duplicates on each render.
                            Pair shownKey = activity.lastSubscriptionKey;
                            Boolean shownScope = missingScope;
                            if (!DrawerUtils.equalsNullSafe(shownKey, new Pair(domainInfo, shownScope))) {
                                Boolean newScope = missingScope;
                                activity.lastSubscriptionKey = new Pair(domainInfo, newScope);
                                activity.getBinding().notices.removeAllViews();
                                ConfigSourceState source = access.source;
                                // Up to three notices are added, in this order: read-only, not
                                // applied, and missing scope.
                                if (!writable) {
                                    LinearLayout notices = activity.getBinding().notices;
                                    GoogleMaterial.Icon gmd_lock = GoogleMaterial.Icon.gmd_lock;
                                    int color = CompatUtils2.resolveColorAttr(activity, android.R.attr.textColorSecondary);
                                    String title = activity.getString(R.string.admin_federation_read_only_title);
                                    title.getClass();
                                    // The copy button label is given only when copyableValue finds
                                    // something to copy; otherwise the label is null.
                                    BadgeFactory.addNotice(notices, gmd_lock, color, title, AnimatorSetUtils.sourceMessage(activity, source),
                                            AnimatorSetUtils.copyableValue(source) != null ? activity.getString(R.string.admin_copy) : null,
                                            new ReadOnlyConfigCopyTask(domainInfo, activity, (byte)18));
                                }
                                if (!access.applied) {
                                    LinearLayout notices = activity.getBinding().notices;
                                    GoogleMaterial.Icon gmd_warning = GoogleMaterial.Icon.gmd_warning;
                                    int color = activity.getColor(R.color.admin_status_bad);
                                    String title = activity.getString(R.string.admin_federation_not_applied_title);
                                    title.getClass();
                                    BadgeFactory.addNotice(notices, gmd_warning, color, title,
                                            activity.getString(R.string.admin_federation_not_applied), null, null);
                                }
                                if (missingScope) {
                                    LinearLayout notices = activity.getBinding().notices;
                                    GoogleMaterial.Icon gmd_admin_panel_settings = GoogleMaterial.Icon.gmd_admin_panel_settings;
                                    int color = activity.getColor(R.color.admin_accent_text);
                                    String title = activity.getString(R.string.admin_authorize_title);
                                    title.getClass();
                                    BadgeFactory.addNotice(notices, gmd_admin_panel_settings, color, title,
                                            activity.getString(R.string.admin_failure_missing_scope),
                                            activity.getString(R.string.admin_authorize_action),
                                            new RecyclerRefresher(0, activity, AdminRestrictionEditorActivity.class,
                                            "startReauthorization", "startReauthorization()V", 0, (byte)13));
                                }
                            }
                            // Flagged for the whole block of programmatic widget writes; the
                            // finally block resets it even if one of the calls throws.
                            activity.pendingRefresh = true;
                            try {
                                // The domain can be typed only for a new restriction on a writable
                                // server; an existing record's domain is fixed.
                                activity.getBinding().domainLayout.setEnabled(writable && existing == null);
                                if (existing != null) {
                                    AdminRestrictionEditorActivity.setTextIfChanged(activity.getBinding().domainInput, DomainFormatter.toDisplay(existing.domain));
                                } else {
                                    CharSequence text = activity.getBinding().domainInput.getText();
                                    // For a new restriction, the form's domain is copied in only
                                    // while the field is empty, so text the user has typed is
                                    // never overwritten.
                                    if ((text == null || text.length() == 0) && restrictionForm.domain.length() > 0) {
                                        AdminRestrictionEditorActivity.setTextIfChanged(activity.getBinding().domainInput, DomainFormatter.toDisplay(restrictionForm.domain));
                                    }
                                }
                                String formDomain;
                                // The existing record's domain wins when it is non-null; otherwise
                                // the domain from the form is used.
                                if (existing == null || (formDomain = existing.domain) == null) {
                                    formDomain = restrictionForm.domain;
                                }
                                TextInputLayout domainLayout = activity.getBinding().domainLayout;
                                String note = DomainFormatter.describe(formDomain);
                                // The describe note shows only when editing and the help text only
                                // when creating. For example, a new entry gets only the help line,
                                // while an edit gets the note if describe returns one; an empty
                                // join leaves no helper text at all.
                                String shownNote = note == null || existing == null ? null : note;
                                String help = activity.getString(domainInfo.wildcards ? R.string.admin_federation_domain_help_wildcards
                                        : R.string.admin_federation_domain_help);
                                String helperText = CollectionUtils.joinToString(ArrayUtils.listOfNotNull(new String[]{shownNote, existing != null ? null : help}), "\n",
                                        null, null, null, 62);
                                domainLayout.setHelperText(helperText.length() == 0 ? null : helperText);
                                activity.updateCoveredByNote(editState, formDomain);
                                activity.showSeverityOptions(domainInfo);
                                // Each severity radio is checked only if its key equals the form's
                                // severity, so a null severity leaves all of them unchecked; all
                                // are disabled when the server is read-only.
                                for (Map.Entry entry : (Set<Map.Entry>)activity.severityButtons.entrySet()) {
                                    Severity key = (Severity)entry.getKey();
                                    RadioButton button = (RadioButton)entry.getValue();
                                    button.setChecked(key == restrictionForm.severity);
                                    button.setEnabled(writable);
                                }
                                Severity severity = restrictionForm.severity;
                                Set options = restrictionForm.options;
                                activity.showPolicyOptions(domainInfo, severity);
                                // Checkboxes and option radios are both checked by membership of
                                // their flag in the form's option set.
                                for (Map.Entry entry : (Set<Map.Entry>)activity.checkBoxes.entrySet()) {
                                    MediaFlag key = (MediaFlag)entry.getKey();
                                    MaterialCheckBox box = (MaterialCheckBox)entry.getValue();
                                    box.setChecked(options.contains(key));
                                    box.setEnabled(writable);
                                }
                                for (Map.Entry entry : (Set<Map.Entry>)activity.optionButtons.entrySet()) {
                                    MediaFlag key = (MediaFlag)entry.getKey();
                                    RadioButton button = (RadioButton)entry.getValue();
                                    button.setChecked(options.contains(key));
                                    button.setEnabled(writable);
                                }
                                for (Map.Entry entry : (Set<Map.Entry>)activity.groupNoneButtons.entrySet()) {
                                    String group = (String)entry.getKey();
                                    RadioButton button = (RadioButton)entry.getValue();
                                    // checked when no selected option belongs to this group
                                    boolean noneSelected = true;
                                    for (Object option : options) {
                                        if (DrawerUtils.equalsNullSafe(((MediaFlag)option).group, group)) {
                                            noneSelected = false;
                                            break;
                                        }
                                    }
                                    button.setChecked(noneSelected);
                                    button.setEnabled(writable);
                                }
                                Set fields;
                                // With a severity chosen, only that severity's fields apply.
                                // Without one, the fields of every severity are flattened and
                                // de-duplicated, so any field that some severity allows is shown.
                                if (severity != null) {
                                    fields = domainInfo.fieldsFor(severity);
                                } else {
                                    fields = CollectionUtils.toSet(CollectionSizes.flatten(domainInfo.fieldsBySeverity.values()));
                                }
                                Collection choices;
                                if (severity != null) {
                                    choices = domainInfo.warningChoicesFor(severity);
                                } else {
                                    choices = null;
                                }
                                // Warning choices exist only for a chosen severity, so with no
                                // severity the content-warning field stays hidden even when its
                                // field is in the set.
                                Collection warningChoices = choices == null ? EmptySets.INSTANCE : choices;
                                activity.getBinding().contentWarningLayout
                                        .setVisibility(AdminRestrictionEditorActivity.toVisibility(fields.contains(ComposeAnnotationType.CONTENT_WARNING)
                                        && !warningChoices.isEmpty()));
                                View publicCommentLayout = activity.getBinding().publicCommentLayout;
                                // The array is filled as a side effect of the three visibility
                                // calls below, and it must be complete before listOf reads it to
                                // decide whether the comments section is shown.
                                ComposeAnnotationType[] commentFields = new ComposeAnnotationType[3];
                                publicCommentLayout.setVisibility(AdminRestrictionEditorActivity.toVisibility(fields.contains(commentFields[0] = ComposeAnnotationType.PUBLIC_COMMENT)));
                                activity.getBinding().privateCommentLayout
                                        .setVisibility(AdminRestrictionEditorActivity.toVisibility(fields.contains(commentFields[1] = ComposeAnnotationType.PRIVATE_COMMENT)));
                                activity.getBinding().obfuscateBox
                                        .setVisibility(AdminRestrictionEditorActivity.toVisibility(fields.contains(commentFields[2] = ComposeAnnotationType.OBFUSCATE)));
                                View commentsSection = activity.getBinding().commentsSection;
                                List commentFieldList = AppUtils.listOf(commentFields);
                                boolean anyCommentField = false;
                                for (Object field : commentFieldList) {
                                    if (fields.contains((ComposeAnnotationType)field)) {
                                        anyCommentField = true;
                                        break;
                                    }
                                }
                                commentsSection.setVisibility(AdminRestrictionEditorActivity.toVisibility(anyCommentField));
                                // The texts and the checkbox are written after the visibility is
                                // set, and they are written even for hidden fields, so the form
                                // values stay in the widgets.
                                AdminRestrictionEditorActivity.setTextIfChanged(activity.getBinding().publicCommentInput, restrictionForm.publicComment);
                                AdminRestrictionEditorActivity.setTextIfChanged(activity.getBinding().privateCommentInput, restrictionForm.privateComment);
                                AdminRestrictionEditorActivity.setTextIfChanged(activity.getBinding().contentWarningInput, restrictionForm.contentWarning);
                                activity.getBinding().obfuscateBox.setChecked(restrictionForm.obfuscate);
                                Iterator iterator = AppUtils.listOf(new TextInputLayout[]{activity.getBinding().publicCommentLayout,
                                        activity.getBinding().privateCommentLayout, activity.getBinding().contentWarningLayout}).iterator();
                                while (iterator.hasNext()) {
                                    ((TextInputLayout)iterator.next()).setEnabled(writable);
                                }
                                activity.getBinding().obfuscateBox.setEnabled(writable);
                            }
                            finally {
                                activity.pendingRefresh = false;
                            }
                            ((AdminBarLayout)activity.getBinding().saveBar.root).setVisibility(AdminRestrictionEditorActivity.toVisibility(writable));
                            // If sectionHelper has not been assigned yet, throwUninitialized
                            // reports it under the name "saveBar".
                            MultiRoleHolder saveBar = activity.sectionHelper;
                            if (saveBar == null) {
                                DrawerUtils.throwUninitialized("saveBar");
                                throw null;
                            }
                            AdminBarBinding headerBinding2 = (AdminBarBinding)saveBar.primary;
                            // The save button reads "restrict" for a new entry and "save" for an
                            // existing one; the label is also stored in saveBar.tertiary.
                            int labelRes = existing == null ? R.string.admin_federation_restrict : R.string.admin_save;
                            String label = ((AdminBarLayout)headerBinding2.root).getContext().getString(labelRes);
                            label.getClass();
                            saveBar.tertiary = label;
                            ((MaterialButton)headerBinding2.button).setText(label);
                            String recreateNote;
                            // A recreate failure message comes first. Otherwise a note shows when
                            // editing on a server whose features lack EDIT, and otherwise there is
                            // no note. The note is visible only when writable, and it is coloured
                            // as bad only after a failure.
                            if (recreateFailed) {
                                recreateNote = activity.getString(R.string.admin_federation_recreate_failed);
                            } else if (existing != null && !domainInfo.features.contains(ComposeAnnotationType.EDIT)) {
                                recreateNote = activity.getString(R.string.admin_federation_recreate_note);
                            } else {
                                recreateNote = null;
                            }
                            activity.getBinding().recreateNote.setText(recreateNote);
                            activity.getBinding().recreateNote.setVisibility(AdminRestrictionEditorActivity.toVisibility(recreateNote != null && writable));
                            activity.getBinding().recreateNote
                                    .setTextColor(recreateFailed ? activity.getColor(R.color.admin_status_bad)
                                    : CompatUtils2.resolveColorAttr(activity, android.R.attr.textColorSecondary));
                        }
                    }
                }
                return unitObject;
            }
            default:
                {
                    RestrictionProblem problem = (RestrictionProblem)object;
                    int flags = AdminRestrictionEditorActivity.defaultFlags;
                    // The previous snackbar, the domain error and the missing-scope notice are
                    // cleared before anything else, so a null problem simply resets these three.
                    Snackbar snackbarRecord = activity.expandHelper;
                    if (snackbarRecord != null) {
                        snackbarRecord.dismiss();
                    }
                    activity.getBinding().domainLayout.setError(null);
                    activity.getBinding().missingScopeNotice.setVisibility(8);
                    if (problem != null) {
                        // The problem is handled by type: a DomainFailure sets a field error,
                        // AlreadyRestricted adds a snackbar, and MissingScope shows the scope
                        // notice.
                        if (problem instanceof DomainFailure) {
                            activity.getBinding().domainLayout.setError(AnimatorSetUtils.problemMessage(activity, ((DomainFailure)problem).problem));
                        } else if (problem instanceof AlreadyRestricted) {
                            activity.getBinding().domainLayout.setError(activity.getString(R.string.admin_federation_already_restricted));
                            // -2 is Snackbar.LENGTH_INDEFINITE, so the snackbar stays until it is
                            // acted on; it is kept in expandHelper so that the next call dismisses
                            // it.
                            Snackbar notice = Snackbar.make(activity.getBinding().coordinator, activity.getString(R.string.admin_federation_already_restricted), -2);
                            notice.setAction(R.string.admin_federation_edit_it, new RestrictionProblemClickListener(activity, problem, (byte)24));
                            notice.show();
                            activity.expandHelper = notice;
                        } else if (problem.equals(MissingScope.INSTANCE)) {
                            activity.getBinding().missingScopeNotice.setVisibility(0);
                            // The task is posted to the content view's queue, so it runs after the
                            // current pass rather than during it.
                            activity.getBinding().content.post(new RunnableTask(activity, (byte)4));
                        } else {
                            Assertions.throwUnsupported();
                            return null;
                        }
                    }
                    return unitObject;
                }
            }
    }
}
