/*
 * Edits one federation restriction for a domain. The activity builds severity radio buttons and
 * option controls from the server's DomainInfo, and sends text, switch and option changes to the
 * view model as form updates. It also shows a note about broader restrictions or subscriptions.
 * The fields policy and lastPolicyKey remember what was last rendered so that identical input does
 * not rebuild widgets. The four maps hold the widget built for each severity, option and group.
 * While pendingRefresh is set, option changes are not written back. The menu reads the model's
 * current EditState to decide whether lifting and lookup are offered.
 */
package com.fenbevex.tusky.components.admin.ui.federation;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.fenbevex.tusky.components.admin.ui.common.AdminSectionTitle;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.AdminActivity2;
import unnamed.AdminRestrictionEditorBinding;
import unnamed.AdminRestrictionEditorFactory;
import unnamed.FilterEditViewModel;
import unnamed.AdminApiScope;
import unnamed.ComposeAnnotationType;
import unnamed.DomainFormatter;
import unnamed.EditState;
import unnamed.RestrictionForm;
import androidx.lifecycle.FlowLiveDataConversions;
import android.content.Intent;
import java.util.LinkedHashSet;
import androidx.appcompat.app.AlertDialog;
import unnamed.ArrayUtils;
import unnamed.TypeDispatcher;
import unnamed.BaseFragment;
import unnamed.ChannelFlows;
import unnamed.CollectionUtils2;
import unnamed.CoroutineLauncher;
import unnamed.DialogBuilders;
import unnamed.InstanceBlock;
import unnamed.EditState;
import unnamed.EditorFieldCallback;
import unnamed.FilterMatcher;
import unnamed.RestrictionRadioListener;
import unnamed.AppHelpers;
import unnamed.EmptySets;
import unnamed.ExceptionUtils;
import unnamed.FederationRestrictionAction;
import unnamed.DomainInfo;
import unnamed.LazyMode;
import unnamed.LocaleUtil;
import unnamed.MediaFlag;
import unnamed.MultiActionFunction;
import unnamed.MultiRoleHolder;
import unnamed.NonZeroPredicate;
import unnamed.Objects2;
import kotlin.Pair;
import unnamed.AdminSection2;
import com.google.android.material.snackbar.Snackbar;
import unnamed.SettingsUtils;
import unnamed.Severity;
import unnamed.SeverityCheckedListener;
import unnamed.SoftwareMappings;
import unnamed.StringExtensions;
import unnamed.StringUtils;
import unnamed.SwitchCheckedListener;
import unnamed.TextChangeWatcher;
import unnamed.Utils;
import unnamed.AdminRestrictionEditorTask;
import unnamed.BadgeFactory;
import kotlin.Lazy;
import kotlinx.coroutines.flow.StateFlow;

public final class AdminRestrictionEditorActivity extends AdminActivity2 {
    /**
     * Set only in the static block below, always to 0.
     */
    public static final int defaultFlags;

    /**
     * Created on first use through getBinding; the two factories differ only by their byte
     * argument.
     */
    public final Lazy bindingLazy;
    public final Lazy viewModelLazy;
    /**
     * The lift confirmation; kept so onDestroy can dismiss it before the window goes away.
     */
    public AlertDialog dialog;
    public String currentDomain;
    /**
     * The DomainInfo last rendered into the severity group; showSeverityOptions returns early when
     * handed an equal one.
     */
    public DomainInfo policy;
    /**
     * The (policy, severity) pair last rendered by showPolicyOptions, compared with Pair equality
     * to skip identical rebuilds.
     */
    public Pair lastPolicyKey;
    /**
     * While true, setOption ignores check changes, so the screen's own filling of widgets is not
     * echoed back into the form.
     */
    public boolean pendingRefresh;
    public MultiRoleHolder sectionHelper;
    public Snackbar expandHelper;
    public Pair lastSubscriptionKey;
    /**
     * Severity to its RadioButton, in the order the buttons were added.
     */
    public final LinkedHashMap severityButtons;
    /**
     * Ungrouped MediaFlag to its check box; cleared and refilled on each options rebuild.
     */
    public final LinkedHashMap checkBoxes;
    /**
     * Grouped MediaFlag to its RadioButton inside its group's RadioGroup.
     */
    public final LinkedHashMap optionButtons;
    /**
     * Group name to that group's leading "none" RadioButton.
     */
    public final LinkedHashMap groupNoneButtons;

    public AdminRestrictionEditorActivity() {
        this.bindingLazy = BaseFragment.lazy(LazyMode.NONE, new AdminRestrictionEditorFactory(this, (byte) 0));
        this.viewModelLazy = BaseFragment.lazy(LazyMode.NONE, new AdminRestrictionEditorFactory(this, (byte) 1));
        this.severityButtons = new LinkedHashMap();
        this.checkBoxes = new LinkedHashMap();
        this.optionButtons = new LinkedHashMap();
        this.groupNoneButtons = new LinkedHashMap();
    }

    public final AdminRestrictionEditorBinding getBinding() {
        return (AdminRestrictionEditorBinding) bindingLazy.getValue();
    }

    public final FilterEditViewModel getViewModel() {
        return (FilterEditViewModel) viewModelLazy.getValue();
    }

    /**
     * Writes only when the text differs, which avoids firing text watchers and resetting the
     * cursor needlessly; afterwards the cursor goes to the end. str must be non-null, because its
     * length is read.
     */
    public static void setTextIfChanged(EditText editText, String str) {
        Editable text = editText.getText();
        if (!Objects2.equalsNullSafe(text != null ? text.toString() : null, str)) {
            editText.setText(str);
            editText.setSelection(str.length());
        }
    }

    /**
     * Rebuilds the severity RadioGroup with one button per severity the policy supports, in the
     * iteration order of policy.severities. Each button shows a title plus a subtitle worded for
     * the server software.
     */
    public final void showSeverityOptions(DomainInfo policy) {
        if (Objects2.equalsNullSafe(this.policy, policy)) {
            return;
        }
        this.policy = policy;
        // The listener is detached first so that removing views and re-adding buttons reports no
        // check changes; it is attached again at the end.
        getBinding().severityGroup.setOnCheckedChangeListener(null);
        getBinding().severityGroup.removeAllViews();
        this.severityButtons.clear();
        Iterable supportedSeverities = policy.severities;
        AdminApiScope platform = policy.apiType;
        for (Severity action : (Iterable<Severity>) supportedSeverities) {
            RadioButton b = new RadioButton(this);
            // A RadioGroup tracks the checked child by id, so each generated button needs its own
            // unique id.
            b.setId(View.generateViewId());
            Context context = b.getContext();
            // The getClass() calls here and below serve only to throw NullPointerException at once
            // if the value is null.
            context.getClass();
            action.getClass();
            // Title of the severity, worded for the server software
            int ordinal = action.ordinal();
            int titleRes;
            // Ordinal 0 gets the block title. Ordinals 1 and 2 start from the limit title, and
            // ordinal 2 keeps it only when the software mapping yields 1. Any other ordinal
            // reaches throwUnsupported.
            if (ordinal != 0) {
                titleRes = social.ree.chudsky.R.string.admin_federation_severity_limit;
                if (ordinal != 1) {
                    if (ordinal != 2) {
                        TypeDispatcher.throwUnsupported();
                        return;
                    }
                    int software;
                    // A null platform gives -1, which matches no case, so for ordinal 2 it falls
                    // through to the options_only title.
                    if (platform == null) {
                        software = -1;
                    } else {
                        // The switch map is indexed by the platform enum's ordinal; its value
                        // selects among the resources below.
                        software = SoftwareMappings.$SwitchMap$unnamed$uo[platform.ordinal()];
                    }
                    if (software != 1) {
                        titleRes = software != 2
                                ? software != 3 ? social.ree.chudsky.R.string.admin_federation_severity_options_only
                                : social.ree.chudsky.R.string.admin_federation_severity_policies_only
                                : social.ree.chudsky.R.string.admin_federation_severity_silence_media;
                    }
                }
            } else {
                titleRes = social.ree.chudsky.R.string.admin_federation_severity_block;
            }
            String string = getString(titleRes);
            string.getClass();
            // Explanation of what the severity does on the server software
            int severityIndex = action.ordinal();
            int subtitleRes;
            // Subtitle choice: ordinal 0 picks among five block texts, ordinal 1 between two limit
            // texts, ordinal 2 among four none texts. A null platform maps to -1 and so lands on
            // the last fallback: block_other, limit_mastodon or none_mastodon.
            if (severityIndex != 0) {
                if (severityIndex != 1) {
                    if (severityIndex != 2) {
                        TypeDispatcher.throwUnsupported();
                        return;
                    }
                    int software;
                    if (platform == null) {
                        software = -1;
                    } else {
                        software = SoftwareMappings.$SwitchMap$unnamed$uo[platform.ordinal()];
                    }
                    subtitleRes = software != 1
                            ? software != 2
                            ? software != 3 ? social.ree.chudsky.R.string.admin_federation_severity_none_mastodon
                            : social.ree.chudsky.R.string.admin_federation_severity_none_pleroma
                            : social.ree.chudsky.R.string.admin_federation_severity_none_misskey
                            : social.ree.chudsky.R.string.admin_federation_severity_none_gotosocial;
                } else {
                    subtitleRes = (platform == null ? -1 : SoftwareMappings.$SwitchMap$unnamed$uo[platform.ordinal()]) == 2
                            ? social.ree.chudsky.R.string.admin_federation_severity_limit_misskey
                            : social.ree.chudsky.R.string.admin_federation_severity_limit_mastodon;
                }
            } else {
                int software;
                if (platform == null) {
                    software = -1;
                } else {
                    software = SoftwareMappings.$SwitchMap$unnamed$uo[platform.ordinal()];
                }
                subtitleRes = software != 1
                        ? software != 2
                        ? software != 3
                        ? software != 4 ? social.ree.chudsky.R.string.admin_federation_severity_block_other
                        : social.ree.chudsky.R.string.admin_federation_severity_block_mastodon
                        : social.ree.chudsky.R.string.admin_federation_severity_block_pleroma
                        : social.ree.chudsky.R.string.admin_federation_severity_block_misskey
                        : social.ree.chudsky.R.string.admin_federation_severity_block_gotosocial;
            }
            // appendSubtitle combines the title and the explanation into the single text of the
            // button.
            b.setText(AppHelpers.appendSubtitle(context, string, getString(subtitleRes)));
            styleButton(b);
            // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
            getBinding().severityGroup.addView(b, new RadioGroup.LayoutParams(-1, -2));
            this.severityButtons.put(action, b);
        }
        // Attached again only after every button exists, so later user checks go to the listener.
        getBinding().severityGroup.setOnCheckedChangeListener(new SeverityCheckedListener(this, (byte) 0));
    }

    /**
     * Rebuilds the option controls for the chosen severity. Options without a group become
     * independent check boxes. Options sharing a group become one RadioGroup led by a "none"
     * button, so at most one option per group is picked.
     */
    public final void showPolicyOptions(DomainInfo policy, Severity target) {
        if (Objects2.equalsNullSafe(this.lastPolicyKey, new Pair(policy, target))) {
            return;
        }
        this.lastPolicyKey = new Pair(policy, target);
        getBinding().optionsContainer.removeAllViews();
        this.checkBoxes.clear();
        this.optionButtons.clear();
        this.groupNoneButtons.clear();
        // A null severity yields an empty set, so the container stays empty and the header is
        // hidden.
        Set c = target != null ? policy.optionsFor(target) : null;
        List sortedMediaFlags = CollectionUtils2.sortedWith(c == null ? EmptySets.INSTANCE : c, new NonZeroPredicate((byte) 4));
        // The header is visible only when at least one option exists.
        getBinding().optionsHeader.setVisibility(toVisibility(!sortedMediaFlags.isEmpty()));
        // Options without a group are shown as independent check boxes
        ArrayList ungrouped = new ArrayList();
        // Filtering keeps the sorted order, so the check boxes appear in that order.
        for (Object obj : sortedMediaFlags) {
            if (((MediaFlag) obj).group == null) {
                ungrouped.add(obj);
            }
        }
        for (Object obj : ungrouped) {
            MediaFlag mediaFlag = (MediaFlag) obj;
            MaterialCheckBox checkBox = new MaterialCheckBox(this);
            Context context = checkBox.getContext();
            context.getClass();
            String string = getString(DialogBuilders.optionTitle(policy.apiType, mediaFlag));
            string.getClass();
            checkBox.setText(AppHelpers.appendSubtitle(context, string, getString(DialogBuilders.optionDescription(policy.apiType, mediaFlag))));
            styleButton(checkBox);
            // CheckedChangeListener's kind 0 (the option into the form, not while the screen fills
            // its fields), written out until that class compiles.
            checkBox.setOnCheckedChangeListener((button, checked) -> setOption(mediaFlag, checked));
            getBinding().optionsContainer.addView(checkBox, new LinearLayout.LayoutParams(-1, -2));
            this.checkBoxes.put(mediaFlag, checkBox);
        }
        // Grouped options are mutually exclusive within their group
        ArrayList grouped = new ArrayList();
        for (Object obj : sortedMediaFlags) {
            if (((MediaFlag) obj).group != null) {
                grouped.add(obj);
            }
        }
        // LinkedHashMap keeps groups in the order of their first option in the sorted list, and
        // each group's list keeps sorted order.
        LinkedHashMap groups = new LinkedHashMap();
        for (Object obj : grouped) {
            String name = ((MediaFlag) obj).group;
            name.getClass();
            Object obj2 = groups.get(name);
            if (obj2 == null) {
                obj2 = new ArrayList();
                groups.put(name, obj2);
            }
            ((List) obj2).add(obj);
        }
        for (Map.Entry entry : (Set<Map.Entry>) groups.entrySet()) {
            String str = (String) entry.getKey();
            List flagList = (List) entry.getValue();
            AdminSectionTitle adminSectionTitle = new AdminSectionTitle(this, null, 6);
            str.getClass();
            // Only the group names "follows" and "posts" have their own headings; any other name
            // gets the generic heading.
            adminSectionTitle.setText(getString(str.equals("follows") ? social.ree.chudsky.R.string.admin_federation_option_group_follows : str.equals("posts") ? social.ree.chudsky.R.string.admin_federation_option_group_posts : social.ree.chudsky.R.string.admin_federation_option_group_other));
            // 12 dp of top padding converted to pixels; at density 2.0 that is 24 px, and the cast
            // truncates fractions.
            adminSectionTitle.setPaddingRelative(0, (int) (12.0f * getResources().getDisplayMetrics().density), 0, adminSectionTitle.getPaddingBottom());
            getBinding().optionsContainer.addView(adminSectionTitle, new LinearLayout.LayoutParams(-1, -2));
            RadioGroup radioGroup = new RadioGroup(this);
            // The "none" button comes first in each group so the admin can clear the group's
            // choice.
            RadioButton noneButton = new RadioButton(this);
            noneButton.setId(View.generateViewId());
            noneButton.setText(getString(social.ree.chudsky.R.string.admin_federation_option_none));
            styleButton(noneButton);
            radioGroup.addView(noneButton, new LinearLayout.LayoutParams(-1, -2));
            this.groupNoneButtons.put(str, noneButton);
            for (MediaFlag mediaFlag : (Iterable<MediaFlag>) flagList) {
                RadioButton radioButton = new RadioButton(this);
                radioButton.setId(View.generateViewId());
                Context context2 = radioButton.getContext();
                context2.getClass();
                String string = getString(DialogBuilders.optionTitle(policy.apiType, mediaFlag));
                string.getClass();
                radioButton.setText(AppHelpers.appendSubtitle(context2, string, getString(DialogBuilders.optionDescription(policy.apiType, mediaFlag))));
                styleButton(radioButton);
                radioGroup.addView(radioButton, new LinearLayout.LayoutParams(-1, -2));
                this.optionButtons.put(mediaFlag, radioButton);
            }
            // One listener per group, told the group name, handles checks among that group's
            // buttons.
            radioGroup.setOnCheckedChangeListener(new RestrictionRadioListener(this, str));
            getBinding().optionsContainer.addView(radioGroup, new LinearLayout.LayoutParams(-1, -2));
        }
    }

    /**
     * Sets the note under the domain field. A covered note appears for a new restriction whose
     * domain falls under another restriction. A subscription note appears for an existing
     * restriction that has a subscriptionId. The covered note needs existing to be null and the
     * subscription note needs it non-null, so at most one note is ever shown.
     */
    public final void updateCoveredByNote(EditState current, String newDomain) {
        current.getClass();
        InstanceBlock existing = current.existing;
        DomainInfo federation = current.federation;
        InstanceBlock parent;
        // Only another, broader restriction counts as covering the entered domain
        if (federation == null
                || (parent = SettingsUtils.findBestMatch(newDomain, current.restrictions, federation.domainMatching)) == null
                || LocaleUtil.toAscii(parent.domain).equals(LocaleUtil.toAscii(newDomain))) {
            parent = null;
        }
        // Editing an existing restriction, or a blank domain, never shows a covered note.
        if (existing != null || StringUtils.isBlank(newDomain)) {
            parent = null;
        }
        String coveredNote;
        if (parent != null) {
            // The covering domain is shown in Unicode form.
            String parentDomain = LocaleUtil.toUnicode(parent.domain);
            AdminApiScope apiType;
            if (federation != null) {
                apiType = federation.apiType;
            } else {
                apiType = null;
            }
            Severity action = parent.severity;
            action.getClass();
            // The same title mapping as the severity buttons, so the note names the parent's
            // severity as the button would.
            int ordinal = action.ordinal();
            int titleRes;
            if (ordinal != 0) {
                titleRes = social.ree.chudsky.R.string.admin_federation_severity_limit;
                if (ordinal != 1) {
                    if (ordinal != 2) {
                        TypeDispatcher.throwUnsupported();
                        return;
                    }
                    int software;
                    if (apiType == null) {
                        software = -1;
                    } else {
                        software = SoftwareMappings.$SwitchMap$unnamed$uo[apiType.ordinal()];
                    }
                    if (software != 1) {
                        titleRes = software != 2
                                ? software != 3 ? social.ree.chudsky.R.string.admin_federation_severity_options_only
                                : social.ree.chudsky.R.string.admin_federation_severity_policies_only
                                : social.ree.chudsky.R.string.admin_federation_severity_silence_media;
                    }
                }
            } else {
                titleRes = social.ree.chudsky.R.string.admin_federation_severity_block;
            }
            coveredNote = getString(social.ree.chudsky.R.string.admin_federation_covered_by, parentDomain, getString(titleRes));
        } else {
            coveredNote = null;
        }
        String subscriptionNote = getString(social.ree.chudsky.R.string.admin_federation_subscription_note);
        // listOfNotNull drops the absent note; an empty list hides the note view.
        List list = ArrayUtils.listOfNotNull(new String[]{coveredNote, (existing != null ? existing.subscriptionId : null) != null ? subscriptionNote : null});
        getBinding().noteText.setText(CollectionUtils2.joinToString(list, "\n\n", null, null, null, 62));
        getBinding().noteText.setVisibility(toVisibility(!list.isEmpty()));
    }

    /**
     * Gives every generated button the same look: a minimum touch height, a text size in pixels
     * (unit 0) taken from a theme attribute, and 6 dp of top and bottom padding, keeping the
     * existing left and right padding.
     */
    public final void styleButton(CompoundButton compoundButton) {
        compoundButton.setMinHeight(getResources().getDimensionPixelSize(social.ree.chudsky.R.dimen.admin_touch));
        compoundButton.setTextSize(0, ChannelFlows.getDimensionAttr(this, social.ree.chudsky.R.attr.status_text_medium));
        compoundButton.setPadding(compoundButton.getPaddingLeft(), (int) (getResources().getDisplayMetrics().density * 6.0f), compoundButton.getPaddingRight(), (int) (6.0f * getResources().getDisplayMetrics().density));
    }

    /**
     * 0 is View.VISIBLE and 8 is View.GONE, so hidden views also give up their space.
     */
    public static int toVisibility(boolean z) {
        return z ? 0 : 8;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If the base class already finished the activity, no layout or listeners are set up.
        if (isFinishing()) {
            return;
        }
        setContentView(getBinding().root);
        AdminActivity2.applyToolbar(this, (Toolbar) getBinding().toolbarLayout.toolbar, social.ree.chudsky.R.string.admin_federation_editor_new);
        TextView textView = getBinding().domainInput;
        // Each field gets its own callback; the byte argument is the only difference between them.
        EditorFieldCallback callback = new EditorFieldCallback(this, (byte) 0);
        textView.addTextChangedListener(new TextChangeWatcher(this, callback, (byte) 2));
        TextView textView2 = getBinding().publicCommentInput;
        EditorFieldCallback callback2 = new EditorFieldCallback(this, (byte) 1);
        textView2.addTextChangedListener(new TextChangeWatcher(this, callback2, (byte) 2));
        TextView textView3 = getBinding().privateCommentInput;
        EditorFieldCallback callback3 = new EditorFieldCallback(this, (byte) 2);
        textView3.addTextChangedListener(new TextChangeWatcher(this, callback3, (byte) 2));
        TextView textView4 = getBinding().descriptionInput;
        EditorFieldCallback callback4 = new EditorFieldCallback(this, (byte) 3);
        textView4.addTextChangedListener(new TextChangeWatcher(this, callback4, (byte) 2));
        getBinding().obfuscateSwitch.setOnCheckedChangeListener(new SwitchCheckedListener(this, (byte) 2));
        // Ties the save button to the action that runs on save.
        this.sectionHelper = new MultiRoleHolder(getBinding().saveButton, new FederationRestrictionAction(this, (byte) 6));
        // Events are observed before the state coroutine starts.
        observeState(getViewModel().events);
        onViewAction(getViewModel(), getBinding().loadingView);
        // AdminRestrictionEditorTask's kind 3: while the screen is started, the model's state with
        // its form, its problem and the save bar's state.
        CoroutineLauncher.launch(Utils.Companion.lifecycleScope(this), null, null, new AdminRestrictionEditorTask(this, (byte) 3), 3);
    }

    /**
     * An option into the form (a grouped one replaces its group's) or out of it; not while the
     * screen fills its fields itself.
     */
    public final void setOption(MediaFlag option, boolean checked) {
        // Without this guard, checking boxes while rendering the form would fire listeners and
        // write the same values back as edits.
        if (pendingRefresh) {
            return;
        }
        // MultiActionFunction's kind 2 (its updateForm takes a (RestrictionForm) -> RestrictionForm).
        getViewModel().updateForm((kotlin.jvm.functions.Function1) new MultiActionFunction((byte) 2, option, checked));
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        menu.getClass();
        // Show-as-action 0 is SHOW_AS_ACTION_NEVER, so both entries sit in the overflow menu;
        // onPrepareOptionsMenu decides their visibility.
        menu.add(0, social.ree.chudsky.R.id.admin_federation_menu_lift, 0, social.ree.chudsky.R.string.admin_federation_lift).setShowAsAction(0);
        menu.add(0, social.ree.chudsky.R.id.admin_federation_menu_lookup, 0, social.ree.chudsky.R.string.admin_federation_server_details).setShowAsAction(0);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final void onDestroy() {
        // Dismissing an open dialog here keeps it from outliving the activity's window.
        AlertDialog appAlertDialog = this.dialog;
        if (appAlertDialog != null) {
            appAlertDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        item.getClass();
        int itemId = item.getItemId();
        // Any other item id goes to the superclass; both handled ids return true, even when there
        // is no existing restriction and nothing happens.
        if (itemId != social.ree.chudsky.R.id.admin_federation_menu_lift) {
            if (itemId != social.ree.chudsky.R.id.admin_federation_menu_lookup) {
                return super.onOptionsItemSelected(item);
            }
            // Reads the state flow's current value synchronously; lookup applies only to a saved
            // restriction, and the domain is passed in ASCII form.
            InstanceBlock existing = ((EditState) ((StateFlow) getViewModel().state.flow).getValue()).existing;
            if (existing != null) {
                String domain = LocaleUtil.toAscii(existing.domain);
                startActivityWithAnimation(BadgeFactory.createIntent(this, getAccountId(), AdminSection2.INSTANCES, domain));
            }
        } else {
            EditState editState = (EditState) ((StateFlow) getViewModel().state.flow).getValue();
            InstanceBlock existing = editState.existing;
            if (existing != null) {
                String strA = LocaleUtil.toUnicode(existing.domain);
                String string = getString(social.ree.chudsky.R.string.admin_federation_lift_title, new Object[]{strA});
                string.getClass();
                DomainInfo federation = editState.federation;
                AdminApiScope platform = federation != null ? federation.apiType : null;
                Severity severity = existing.severity;
                severity.getClass();
                // Lifting a SUSPEND restriction on MASTODON or GOTOSOCIAL uses the block
                // consequence text; every other case uses the general one. Both are formatted with
                // the Unicode domain.
                String string2 = getString((severity == Severity.SUSPEND && (platform == AdminApiScope.MASTODON || platform == AdminApiScope.GOTOSOCIAL)) ? social.ree.chudsky.R.string.admin_federation_lift_block_consequence : social.ree.chudsky.R.string.admin_federation_lift_consequence, new Object[]{strA});
                String string3 = getString(social.ree.chudsky.R.string.admin_federation_lift);
                string3.getClass();
                // The dialog is stored so onDestroy can dismiss it.
                this.dialog = ExceptionUtils.createConfirmDialog(this, string, string2, string3, true, new FederationRestrictionAction(this, (byte) 0));
            }
        }
        return true;
    }

    @Override
    public final boolean onPrepareOptionsMenu(Menu menu) {
        menu.getClass();
        // Runs each time the menu is prepared, so visibility follows the current state.
        EditState editState = (EditState) ((StateFlow) getViewModel().state.flow).getValue();
        InstanceBlock existing = editState.existing;
        DomainInfo federation = editState.federation;
        MenuItem item = menu.findItem(social.ree.chudsky.R.id.admin_federation_menu_lift);
        if (item != null) {
            // Lifting needs an existing restriction, a known federation and its canLift
            // capability.
            item.setVisible(existing != null && federation != null && federation.capabilities.canLift);
        }
        MenuItem item2 = menu.findItem(social.ree.chudsky.R.id.admin_federation_menu_lookup);
        if (item2 != null) {
            // Wildcard restrictions have no single server to look up
            item2.setVisible(existing != null && federation != null && federation.canLookup && !StringExtensions.startsWith(StringUtils.trim(existing.domain).toString(), false, "*."));
        }
        return super.onPrepareOptionsMenu(menu);
    }

    static {
        defaultFlags = 0;
    }

    /** What the screen shows (AdminRestrictionEditorHandler's kind 0): the edit's state, its form, a missing scope, a change running. */
    public static final class Shown {
        public final EditState state;
        public final RestrictionForm form;
        public final boolean missingScope;
        public final boolean busy;

        public Shown(EditState state, RestrictionForm form, boolean missingScope, boolean busy) {
            this.state = state;
            this.form = form;
            this.missingScope = missingScope;
            this.busy = busy;
        }

        /**
         * Value equality over all four fields; hashCode hashes the same four, so equal instances
         * hash alike.
         */
        @Override
        public boolean equals(Object other) {
            if (!(other instanceof Shown)) {
                return false;
            }
            Shown shown = (Shown) other;
            return state.equals(shown.state) && form.equals(shown.form) && missingScope == shown.missingScope && busy == shown.busy;
        }

        @Override
        public int hashCode() {
            // Objects.hash boxes the two booleans and accepts nulls.
            return java.util.Objects.hash(state, form, missingScope, busy);
        }
    }
}
