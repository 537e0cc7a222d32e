/*
 * An editing screen for one server announcement. On creation it binds a lazily built view binding,
 * seeds the title, body, link and switches from the view model's announcement on first launch
 * only, and wires text, switch, chip and date-row listeners. It then pushes the current form into
 * the view model through buildFormState. From there the view model drives the screen: showChoices
 * renders the chosen schedule, display and icon, and further flows report fields, errors,
 * changed/valid state and save results. The binding, the view model and allDayFilters are shared
 * by every method, so getBinding must not be called before the activity can host views.
 */
package com.fenbevex.tusky.components.admin.ui.server.announcements;

import android.os.Bundle;
import android.text.Editable;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.textfield.TextInputEditText;

import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import com.google.android.material.timepicker.MaterialTimePicker;
import androidx.fragment.app.Fragment;
import unnamed.AdminScreenAction;
import unnamed.DateSelectionListener;
import unnamed.DelegatingClickListener;
import kotlinx.coroutines.flow.StateFlow;
import unnamed.AnnouncementChipListener;
import unnamed.AnnouncementEditCoroutine;
import unnamed.EditStateCombiner;
import unnamed.EditScreenInitializer;
import unnamed.DrawerUtils;
import unnamed.AdminActivity2;
import unnamed.EmptySets;
import unnamed.ScopedViewModel;
import unnamed.LazyFactory;
import unnamed.AnnouncementViewModel;
import com.google.android.material.datepicker.MaterialDatePicker;
import unnamed.AppUtils;
import unnamed.AnnouncementChoice;
import unnamed.WindowMetricsHelper;
import unnamed.Coroutines2;
import unnamed.AnnouncementDisplay;
import unnamed.LayoutBinding;
import unnamed.MultiRoleHolder;
import unnamed.ComposeField;
import unnamed.EmojiRecord;
import unnamed.AnimatorSetUtils;
import kotlin.text.Regex;
import unnamed.LazyMode;
import unnamed.AnnouncementIcon;
import unnamed.AnnouncementEditBinding;
import unnamed.TypeDispatcher;
import unnamed.Announcement;
import kotlin.Pair;
import unnamed.AnnouncementEditActions;
import unnamed.MultiActionFunction;
import unnamed.EditorClickListener;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.flow.FlowKt;
import unnamed.AnnouncementSwitchListener;
import unnamed.DispatchTask;
import kotlin.Lazy;

public final class AdminAnnouncementEditActivity extends ScopedViewModel {
    public static final int UNSET_VALUE;
    /**
     * Resolved on the first getBinding call by EditScreenInitializer kind 0; every view access in
     * this class goes through it.
     */
    public final Lazy bindingLazy;
    /**
     * Resolved on the first getViewModel call by EditScreenInitializer kind 1, so the view model
     * is not touched while the activity is still being constructed.
     */
    public final Lazy viewModelLazy;
    public MultiRoleHolder layoutHelper;
    /**
     * Consulted by showChoices; dates are shown without a time only when the choice is all-day and
     * this set contains ComposeField.ALL_DAY.
     */
    public Set allDayFilters;

    static {
        UNSET_VALUE = 0;
    }

    /**
     * Only the two lazies are created here; neither initializer runs until its getter is first
     * called, which onCreate does after super.onCreate.
     */
    public AdminAnnouncementEditActivity() {
        EditScreenInitializer bindingInitializer = new EditScreenInitializer(this, (byte) 0);
        LazyMode mode = LazyMode.NONE;
        bindingLazy = LazyFactory.create(mode, bindingInitializer);
        viewModelLazy = LazyFactory.create(mode, new EditScreenInitializer(this, (byte) 1));
        allDayFilters = EmptySets.INSTANCE;
    }

    /**
     * Each child must be a Chip, or the cast fails. A chip ends up checked exactly when its tag
     * equals value, e.g. value BANNER checks the BANNER-tagged chip and unchecks the rest.
     * setChecked is called only on chips whose state actually differs, so unchanged chips see no
     * call.
     */
    public static void syncChips(ChipGroup group, Object value) {
        int childCount = group.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = group.getChildAt(i);
            childAt.getClass();
            Chip chip = (Chip) childAt;
            if (DrawerUtils.equalsNullSafe(chip.getTag(), value) != chip.isChecked()) {
                chip.setChecked(DrawerUtils.equalsNullSafe(chip.getTag(), value));
            }
        }
    }

    public static final void updateVisibility(Set fields, View view, ComposeField field) {
        // 0 is View.VISIBLE and 8 is View.GONE, so fields missing from the set take no layout
        // space.
        view.setVisibility(fields.contains(field) ? 0 : 8);
    }

    /**
     * Reads the form in a fixed order: title, body and link, then the active, confirmation,
     * existing-users and silent switches. The EmojiRecord constructor depends on that argument
     * order. A null Editable from any of the three inputs becomes "", so the record never carries
     * null text.
     */
    public final EmojiRecord buildFormState() {
        String title = null;
        Editable titleEditable;
        String titleText;
        Editable bodyEditable;
        String body;
        Editable linkEditable;
        return new EmojiRecord(titleText = (titleText = (titleEditable = getBinding().titleInput.getText()) != null ? titleEditable.toString() : null) == null ? "" : titleText,
                body = (body = (bodyEditable = getBinding().bodyInput.getText()) != null ? bodyEditable.toString() : null) == null ? "" : body,
                (title = (linkEditable = getBinding().linkInput.getText()) != null ? linkEditable.toString() : title) != null ? title : "", getBinding().activeSwitch.isChecked(),
                getBinding().confirmationSwitch.isChecked(), getBinding().existingUsersSwitch.isChecked(), getBinding().silentSwitch.isChecked());
    }

    public final AnnouncementEditBinding getBinding() {
        return (AnnouncementEditBinding) bindingLazy.getValue();
    }

    public final AnnouncementViewModel getViewModel() {
        return (AnnouncementViewModel) viewModelLazy.getValue();
    }

    // Shows either the toggle button or the remaining option rows of the container.
    public final void setSectionsVisible(boolean hidden) {
        // With true, the more-options button is hidden and every other row is shown. With false,
        // the button shows and the other rows are hidden. The header and the button itself are
        // skipped by the loop, so the header stays as it is in both cases.
        getBinding().moreOptionsButton.setVisibility(hidden ? 8 : 0);
        int childCount = getBinding().optionsContainer.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = getBinding().optionsContainer.getChildAt(i);
            if (!DrawerUtils.equalsNullSafe(childAt, getBinding().moreOptionsButton) && !DrawerUtils.equalsNullSafe(childAt, getBinding().optionsHeader)) {
                childAt.setVisibility(hidden ? 0 : 8);
            }
        }
    }

    public final void showChoices(AnnouncementChoice choice) {
        boolean allDay = choice.allDay;
        AnnouncementDisplay display = choice.display;
        boolean dateOnly;
        // While allDayFilters is still the empty set the constructor assigns, dateOnly stays false
        // even for an all-day choice, so the time is still shown.
        if (allDay && allDayFilters.contains(ComposeField.ALL_DAY)) {
            dateOnly = true;
        } else {
            dateOnly = false;
        }
        // setChecked runs only on a real change, so re-rendering the same choice does not reach
        // the all-day switch's listener again.
        if (getBinding().allDaySwitch.isChecked() != allDay) {
            getBinding().allDaySwitch.setChecked(allDay);
        }
        // The same dateOnly flag is applied to both rows, so start and end always use the same
        // format.
        bindDateButton(getBinding().startDateRow, choice.startsAt, dateOnly, social.ree.chudsky.R.string.admin_server_announcement_starts);
        bindDateButton(getBinding().endDateRow, choice.endsAt, dateOnly, social.ree.chudsky.R.string.admin_server_announcement_ends);
        syncChips(getBinding().displayChipGroup, display);
        syncChips(getBinding().iconChipGroup, choice.icon);
        TextView displayHint = getBinding().displayHint;
        // Ordinal 0 maps to the normal hint, 1 to banner and 2 to dialog. Any other ordinal calls
        // TypeDispatcher.noWhenBranchMatched and returns without setting a hint.
        int ordinal = display.ordinal();
        int hintRes;
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal != 2) {
                    TypeDispatcher.noWhenBranchMatched();
                    return;
                }
                hintRes = social.ree.chudsky.R.string.admin_server_announcement_display_dialog_hint;
            } else {
                hintRes = social.ree.chudsky.R.string.admin_server_announcement_display_banner_hint;
            }
        } else {
            hintRes = social.ree.chudsky.R.string.admin_server_announcement_display_normal_hint;
        }
        displayHint.setText(hintRes);
    }

    /**
     * The row's first child is the date button and its second the clear button. labelRes both
     * names the row in the content description and chooses which clear description is used.
     */
    public final void bindDateButton(LayoutBinding binding, Date date, boolean allDay, int labelRes) {
        MaterialButton button = (MaterialButton) binding.firstChild;
        String text;
        // The time flag 1 is OR-ed in only when allDay is false, e.g. 0x10015 for a timed date
        // against 0x10014 for an all-day one.
        if (date != null) {
            // Abbreviated date with year; the time is only shown when not all-day.
            text = DateUtils.formatDateTime(this, date.getTime(), (!allDay ? 1 : 0) | 0x10014);
        } else {
            text = null;
        }
        View clearButton = (ImageButton) binding.secondChild;
        String dateText;
        if (text != null) {
            dateText = text;
        } else {
            dateText = getString(social.ree.chudsky.R.string.admin_server_announcement_no_date);
            dateText.getClass();
        }
        button.setText(dateText);
        String label = getString(labelRes);
        if (text == null) {
            text = getString(social.ree.chudsky.R.string.admin_server_announcement_no_date);
            text.getClass();
        }
        // Spoken as the row label followed by the date text, or by the no-date string when the
        // date is null.
        button.setContentDescription(getString(social.ree.chudsky.R.string.admin_server_announcement_date_description,
                label, text));
        // 4 is View.INVISIBLE, so the hidden clear button still keeps its space and the row does
        // not shift when a date is set or cleared.
        clearButton.setVisibility(date == null ? 4 : 0);
        // Only the starts label selects the clear-start description; any other labelRes gets
        // clear-end.
        clearButton.setContentDescription(getString(labelRes == social.ree.chudsky.R.string.admin_server_announcement_starts
                ? social.ree.chudsky.R.string.admin_server_announcement_clear_start
                : social.ree.chudsky.R.string.admin_server_announcement_clear_end));
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // If super.onCreate left the activity finishing, no views are bound and no listeners or
        // collectors are started.
        if (isFinishing()) {
            return;
        }
        setContentView(getBinding().root);
        Announcement announcement = getViewModel().announcement;
        // The title depends only on whether the view model already holds an announcement: none
        // means a new one, otherwise an edit.
        AdminActivity2.applyToolbar(this, (Toolbar) getBinding().toolbarLayout.firstChild,
                announcement == null ? social.ree.chudsky.R.string.admin_server_announcement_new
                : social.ree.chudsky.R.string.admin_server_announcement_edit);
        // Seeding runs only on first creation. A new announcement starts with only the active
        // switch on, while an existing one is copied field by field through its EmojiRecord.
        if (bundle == null) {
            if (announcement == null) {
                getBinding().activeSwitch.setChecked(true);
            } else {
                Regex pattern = AnnouncementViewModel.URL_PATTERN;
                EmojiRecord record = WindowMetricsHelper.toEmojiRecord(announcement);
                getBinding().titleInput.setText(record.title);
                getBinding().bodyInput.setText(record.body);
                getBinding().linkInput.setText(record.link);
                getBinding().activeSwitch.setChecked(record.active);
                getBinding().confirmationSwitch.setChecked(record.confirmation);
                getBinding().existingUsersSwitch.setChecked(record.existingUsers);
                getBinding().silentSwitch.setChecked(record.silent);
            }
        }
        // The options start collapsed, with only the header and the more-options button visible.
        setSectionsVisible(false);
        // Holds the form container together with a DispatchTask of kind 1.
        layoutHelper = new MultiRoleHolder(getBinding().formContainer, new DispatchTask(this, (byte) 1));
        // The watchers are added after seeding, so the setText calls above do not reach them; the
        // view model receives the seeded form once through updateInput near the end of onCreate.
        Iterator iterator = AppUtils.listOf(new TextInputEditText[]{getBinding().titleInput, getBinding().bodyInput, getBinding().linkInput}).iterator();
        while (iterator.hasNext()) {
            TextView view = (TextInputEditText) iterator.next();
            view.getClass();
            // MultiTextWatcher's kind 1 (the form to the view model), written out until that class compiles.
            view.addTextChangedListener(new AnnouncementEditActions.FormWatcher(this));
        }
        // The four switches that buildFormState reads share one listener of kind 0. The all-day
        // switch gets kind 1 instead, because it is not part of the EmojiRecord.
        Iterator iterator1 = AppUtils.listOf(new MaterialSwitch[]{getBinding().activeSwitch, getBinding().confirmationSwitch, getBinding().existingUsersSwitch, getBinding().silentSwitch}).iterator();
        while (iterator1.hasNext()) {
            ((MaterialSwitch) iterator1.next()).setOnCheckedChangeListener(new AnnouncementSwitchListener(this, (byte) 0));
        }
        getBinding().allDaySwitch.setOnCheckedChangeListener(new AnnouncementSwitchListener(this, (byte) 1));
        // The true and false arguments mark the start row and the end row, for both the date
        // button and its clear button.
        LayoutBinding startBinding = getBinding().startDateRow;
        ((TextView) startBinding.thirdChild).setText(social.ree.chudsky.R.string.admin_server_announcement_starts);
        ((MaterialButton) startBinding.firstChild).setOnClickListener(new EditorClickListener((byte) 0, this, true));
        ((ImageButton) startBinding.secondChild).setOnClickListener(new EditorClickListener(true, this));
        LayoutBinding endBinding = getBinding().endDateRow;
        ((TextView) endBinding.thirdChild).setText(social.ree.chudsky.R.string.admin_server_announcement_ends);
        ((MaterialButton) endBinding.firstChild).setOnClickListener(new EditorClickListener((byte) 0, this, false));
        ((ImageButton) endBinding.secondChild).setOnClickListener(new EditorClickListener(false, this));
        LayoutInflater inflater = LayoutInflater.from(this);
        // One chip is built per AnnouncementDisplay entry, in entry order. Its tag is the enum
        // value itself, which is what syncChips compares against.
        Iterator iterator2 = AnnouncementDisplay.getEntries().iterator();
        while (true) {
            Iterator entryIterator = (Iterator) iterator2;
            if (!entryIterator.hasNext()) {
                break;
            }
            AnnouncementDisplay display = (AnnouncementDisplay) entryIterator.next();
            View view = inflater.inflate(social.ree.chudsky.R.layout.item_admin_filter_chip, getBinding().displayChipGroup, false);
            view.getClass();
            Chip chip = (Chip) view;
            // Each inflated chip gets a freshly generated id, so chips built from the same layout
            // do not share an id inside the ChipGroup.
            chip.setId(View.generateViewId());
            chip.setTag(display);
            display.getClass();
            // Ordinals 0, 1 and 2 map to the normal, banner and dialog labels. Any other ordinal
            // returns from onCreate, leaving every later step undone.
            int ordinal = display.ordinal();
            int labelRes;
            if (ordinal != 0) {
                if (ordinal != 1) {
                    if (ordinal != 2) {
                        TypeDispatcher.noWhenBranchMatched();
                        return;
                    }
                    labelRes = social.ree.chudsky.R.string.admin_server_announcement_display_dialog;
                } else {
                    labelRes = social.ree.chudsky.R.string.admin_server_announcement_display_banner;
                }
            } else {
                labelRes = social.ree.chudsky.R.string.admin_server_announcement_display_normal;
            }
            chip.setText(getString(labelRes));
            getBinding().displayChipGroup.addView(chip);
        }
        // Attached only after every chip has been added, so adding the chips does not reach this
        // listener.
        getBinding().displayChipGroup.setOnCheckedStateChangeListener(new AnnouncementChipListener(this, (byte) 0));
        Iterator iterator3 = AnnouncementIcon.getEntries().iterator();
        while (true) {
            Iterator entryIterator = (Iterator) iterator3;
            if (!entryIterator.hasNext()) {
                break;
            }
            AnnouncementIcon icon = (AnnouncementIcon) entryIterator.next();
            View view = inflater.inflate(social.ree.chudsky.R.layout.item_admin_filter_chip, getBinding().iconChipGroup, false);
            view.getClass();
            Chip chip = (Chip) view;
            chip.setId(View.generateViewId());
            chip.setTag(icon);
            icon.getClass();
            // Ordinals 0 to 3 map to the info, warning, error and success labels. Any other
            // ordinal returns from onCreate, just as in the display loop.
            int ordinal = icon.ordinal();
            int labelRes;
            if (ordinal != 0) {
                if (ordinal != 1) {
                    if (ordinal != 2) {
                        if (ordinal != 3) {
                            TypeDispatcher.noWhenBranchMatched();
                            return;
                        }
                        labelRes = social.ree.chudsky.R.string.admin_server_announcement_icon_success;
                    } else {
                        labelRes = social.ree.chudsky.R.string.admin_server_announcement_icon_error;
                    }
                } else {
                    labelRes = social.ree.chudsky.R.string.admin_server_announcement_icon_warning;
                }
            } else {
                labelRes = social.ree.chudsky.R.string.admin_server_announcement_icon_info;
            }
            chip.setText(getString(labelRes));
            // The icon drawable comes from the enum's iconRes. The checked mark is hidden so the
            // icon alone marks the chip.
            chip.setChipIcon(AnimatorSetUtils.loadDrawable(this, icon.iconRes));
            chip.setChipIconVisible(true);
            chip.setCheckedIconVisible(false);
            getBinding().iconChipGroup.addView(chip);
        }
        getBinding().iconChipGroup.setOnCheckedStateChangeListener(new AnnouncementChipListener(this, (byte) 1));
        Pair[] switches = new Pair[4];
        MaterialSwitch activeSwitch = getBinding().activeSwitch;
        Integer activeHint = social.ree.chudsky.R.string.admin_server_announcement_active_hint;
        switches[0] = new Pair(activeSwitch, activeHint);
        MaterialSwitch confirmationSwitch = getBinding().confirmationSwitch;
        Integer confirmationHint = social.ree.chudsky.R.string.admin_server_announcement_confirmation_hint;
        switches[1] = new Pair(confirmationSwitch, confirmationHint);
        MaterialSwitch existingUsersSwitch = getBinding().existingUsersSwitch;
        Integer existingUsersHint = social.ree.chudsky.R.string.admin_server_announcement_existing_users_hint;
        switches[2] = new Pair(existingUsersSwitch, existingUsersHint);
        MaterialSwitch silentSwitch = getBinding().silentSwitch;
        Integer silentHint = social.ree.chudsky.R.string.admin_server_announcement_silent_hint;
        switches[3] = new Pair(silentSwitch, silentHint);
        // Each switch's spoken description becomes its visible text, then ". ", then its hint,
        // e.g. "Silent. " followed by the silent hint text.
        for (Pair hint : (List<Pair>) AppUtils.listOf(switches)) {
            Object switchObject = hint.getFirst();
            switchObject.getClass();
            MaterialSwitch switchView = (MaterialSwitch) switchObject;
            int intValue = ((Number) hint.getSecond()).intValue();
            CharSequence description = switchView.getText();
            String hintText = getString(intValue);
            switchView.setContentDescription(description + ". " + hintText);
        }
        // Re-attach listeners to pickers restored after a configuration change.
        // The pickers are Material's MaterialDatePicker and MaterialTimePicker, found in the
        // fragment manager; MultiActionFunction's kind 1 is a date picked.
        Fragment startDateFragment = getSupportFragmentManager().findFragmentByTag("announcementStartDate");
        // A fragment under this tag that is not a MaterialDatePicker is ignored, leaving the
        // picker null.
        MaterialDatePicker startDatePicker;
        if (startDateFragment instanceof MaterialDatePicker) {
            startDatePicker = (MaterialDatePicker) startDateFragment;
        } else {
            startDatePicker = null;
        }
        if (startDatePicker != null) {
            // The true or false flag marks the start or end date, matching the flags used by the
            // row click listeners.
            MultiActionFunction startAction = new MultiActionFunction((byte) 1, this, true);
            DateSelectionListener startListener = new DateSelectionListener(startAction, (byte) 0);
            startDatePicker.addOnPositiveButtonClickListener(startListener);
        }
        Fragment endDateFragment = getSupportFragmentManager().findFragmentByTag("announcementEndDate");
        MaterialDatePicker endDatePicker;
        if (endDateFragment instanceof MaterialDatePicker) {
            endDatePicker = (MaterialDatePicker) endDateFragment;
        } else {
            endDatePicker = null;
        }
        if (endDatePicker != null) {
            MultiActionFunction endAction = new MultiActionFunction((byte) 1, this, false);
            DateSelectionListener endListener = new DateSelectionListener(endAction, (byte) 0);
            endDatePicker.addOnPositiveButtonClickListener(endListener);
        }
        Fragment startTimeFragment = getSupportFragmentManager().findFragmentByTag("announcementStartTime");
        MaterialTimePicker startTimePicker;
        if (startTimeFragment instanceof MaterialTimePicker) {
            startTimePicker = (MaterialTimePicker) startTimeFragment;
        } else {
            startTimePicker = null;
        }
        if (startTimePicker != null) {
            // Time pickers receive a DelegatingClickListener that also holds the picker, together
            // with the start or end flag.
            DelegatingClickListener startTimeListener = new DelegatingClickListener(true, this, startTimePicker);
            startTimePicker.addOnPositiveButtonClickListener(startTimeListener);
        }
        Fragment endTimeFragment = getSupportFragmentManager().findFragmentByTag("announcementEndTime");
        MaterialTimePicker endTimePicker;
        if (endTimeFragment instanceof MaterialTimePicker) {
            endTimePicker = (MaterialTimePicker) endTimeFragment;
        } else {
            endTimePicker = null;
        }
        if (endTimePicker != null) {
            DelegatingClickListener endTimeListener = new DelegatingClickListener(false, this, endTimePicker);
            endTimePicker.addOnPositiveButtonClickListener(endTimeListener);
        }
        // Runs after seeding and after all listeners are attached, so the view model starts from
        // exactly what the form shows, whether seeded or restored.
        getViewModel().updateInput(buildFormState());
        observeLoading(getViewModel().getSelectedItemIdsFlow());
        bindErrorState(getViewModel(), getBinding().stateLayout);
        // Null values are filtered out, so the fields coroutine sees only loaded field sets.
        StateFlow fieldsFlow = getViewModel().fieldsFlow;
        // Visible fields come from the view model; choices are rendered through showChoices.
        // DelegatingSuspendCall's kind 1 (the fields once loaded), written out until that class compiles.
        launchInScope(FlowKt.filterNotNull(fieldsFlow), new AnnouncementEditCoroutine(this, null, (byte) 2));
        // AdminScreenAction's kind 0: the chosen schedule shown.
        launchInScope(getViewModel().scheduleFlow, new AdminScreenAction(2, this, AdminAnnouncementEditActivity.class, "showChoices", "showChoices(Lunnamed/AnnouncementChoice;)V", 4, (byte) 0));
        launchInScope(getViewModel().errorsFlow, new AnnouncementEditCoroutine(this, null, (byte) 3));
        // The selected ids, the changed flag and the valid flag are merged by EditStateCombiner
        // into one value. The kind 0 coroutine then handles all three together.
        launchInScope(Coroutines2.combine(getViewModel().getSelectedItemIdsFlow(), getViewModel().isChangedFlow, getViewModel().isValidFlow, EditStateCombiner.INSTANCE), new AnnouncementEditCoroutine(this, null, (byte) 0));
        // Save results are collected last, after every other observer is running.
        launchInScope(getViewModel().saveResults, new AnnouncementEditCoroutine(this, null, (byte) 1));
    }
}
