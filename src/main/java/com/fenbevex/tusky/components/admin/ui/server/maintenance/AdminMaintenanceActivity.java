/*
 * Shows one card per maintenance task and runs a task once the admin confirms it. onCreate
 * collects four view-model flows. draftFlow rebuilds every card through showTasks. pollFlow,
 * mediaFlow and accountFlow each call showStates, which reads the current value of all three and
 * updates each card's button and status line. The cards map is shared by both methods, so a task's
 * state only appears after showTasks has created its card. A button click reads the form through
 * buildRequest, maps it to a MaintenanceRequest with toRequest, and hands it to a confirmation
 * dialog.
 */
package com.fenbevex.tusky.components.admin.ui.server.maintenance;

import android.os.Bundle;
import android.text.Editable;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Set;

import unnamed.AdminActivity2;
import unnamed.AdminMaintenanceBinding;
import unnamed.AdminMaintenanceFactory;
import unnamed.AdminMaintenanceLambda;
import unnamed.AdminSection2;
import unnamed.AdminTask;
import unnamed.CollectionUtils;
import unnamed.CoreUtils;
import com.mikepenz.iconics.IconicsDrawable;
import com.mikepenz.iconics.typeface.IIcon;
import com.mikepenz.iconics.typeface.library.googlematerial.GoogleMaterial;
import unnamed.InputValidator;
import unnamed.LazyFactory;
import unnamed.LazyMode;
import unnamed.MaintenanceForm;
import unnamed.MaintenanceDraft;
import unnamed.MaintenanceTextWatcher;
import unnamed.MaintenanceRequest;
import unnamed.MiscHelpers;
import unnamed.ReportError;
import unnamed.TypeDispatcher;
import unnamed.QueueKind;
import unnamed.ScopedViewModel;
import unnamed.TaskTexts;
import unnamed.Utils;
import com.mikepenz.iconics.utils.IconicsConvertersKt;
import kotlin.Lazy;
import kotlin.Unit;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import androidx.lifecycle.FlowLiveDataConversions;
import java.text.DateFormat;
import java.util.Date;
import java.util.EnumSet;
import java.util.List;
import java.util.Map;

public final class AdminMaintenanceActivity extends ScopedViewModel {

    public static final int INITIAL_VALUE = 0;

    /**
     * Both are built on first access through getBinding and getViewModel. The factory's byte
     * argument is the only difference between them: 0 is cast to the binding, 1 to the view model.
     */
    public final Lazy binding = LazyFactory.lazy(LazyMode.NONE, new AdminMaintenanceFactory(this, (byte) 0));
    public final Lazy viewModel = LazyFactory.lazy(LazyMode.NONE, new AdminMaintenanceFactory(this, (byte) 1));
    public final LinkedHashMap pendingActions = new LinkedHashMap<>();

    public final AdminMaintenanceBinding getBinding() {
        return (AdminMaintenanceBinding) binding.getValue();
    }

    public final InputValidator getViewModel() {
        return (InputValidator) viewModel.getValue();
    }

    /**
     * Invalidation is switched off while the size and tint change and back on before one
     * invalidateSelf, so the drawable redraws once rather than per change. i is the tint colour
     * and i2 the size in dp; showTasks passes colorPrimary and 24.
     */
    public final IconicsDrawable createIconDrawable(IIcon iconResource, int i, int i2) {
        IconicsDrawable iconDrawable = new IconicsDrawable(this, iconResource);
        iconDrawable.setInvalidationEnabled(false);
        IconicsConvertersKt.setSizeDp(iconDrawable, i2);
        CoreUtils.setTint(iconDrawable, i);
        iconDrawable.setInvalidationEnabled(true);
        iconDrawable.invalidateSelf();
        return iconDrawable;
    }

    /**
     * This switches on the enum's ordinal, while fieldsOf switches on named constants, so
     * reordering AdminTask changes the texts each task gets here but not its fields. The
     * refetch-emojis and test-email cases reuse their title string as the confirm title. Any
     * ordinal above 7 goes to throwUnsupported, and null is returned if that call returns.
     */
    public static TaskTexts describeTask(AdminTask adminTask) {
        switch (adminTask.ordinal()) {
            case 0:
                return new TaskTexts(social.ree.chudsky.R.string.admin_server_maintenance_clean_media, social.ree.chudsky.R.string.admin_server_maintenance_clean_media_what, social.ree.chudsky.R.string.admin_server_maintenance_clean_media_when, social.ree.chudsky.R.string.admin_server_maintenance_clean_media_action, social.ree.chudsky.R.string.admin_server_maintenance_clean_media_confirm, GoogleMaterial.Icon.gmd_cleaning_services);
            case 1:
                return new TaskTexts(social.ree.chudsky.R.string.admin_server_maintenance_refetch_emojis, social.ree.chudsky.R.string.admin_server_maintenance_refetch_emojis_what, social.ree.chudsky.R.string.admin_server_maintenance_refetch_emojis_when, social.ree.chudsky.R.string.admin_server_maintenance_refetch_emojis_action, social.ree.chudsky.R.string.admin_server_maintenance_refetch_emojis, GoogleMaterial.Icon.gmd_emoji_emotions);
            case 2:
                return new TaskTexts(social.ree.chudsky.R.string.admin_server_maintenance_purge_domain, social.ree.chudsky.R.string.admin_server_maintenance_purge_domain_what, social.ree.chudsky.R.string.admin_server_maintenance_purge_domain_when, social.ree.chudsky.R.string.admin_server_maintenance_purge_domain_action, social.ree.chudsky.R.string.admin_server_maintenance_purge_domain_confirm, GoogleMaterial.Icon.gmd_delete_sweep);
            case 3:
                return new TaskTexts(social.ree.chudsky.R.string.admin_server_maintenance_test_email, social.ree.chudsky.R.string.admin_server_maintenance_test_email_what, social.ree.chudsky.R.string.admin_server_maintenance_test_email_when, social.ree.chudsky.R.string.admin_server_maintenance_test_email_action, social.ree.chudsky.R.string.admin_server_maintenance_test_email, GoogleMaterial.Icon.gmd_mail);
            case 4:
                return new TaskTexts(social.ree.chudsky.R.string.admin_server_maintenance_clean_files, social.ree.chudsky.R.string.admin_server_maintenance_clean_files_what, social.ree.chudsky.R.string.admin_server_maintenance_clean_files_when, social.ree.chudsky.R.string.admin_server_maintenance_clean_files_action, social.ree.chudsky.R.string.admin_server_maintenance_clean_files_confirm, GoogleMaterial.Icon.gmd_auto_delete);
            case 5:
                return new TaskTexts(social.ree.chudsky.R.string.admin_server_maintenance_clear_queues, social.ree.chudsky.R.string.admin_server_maintenance_clear_queues_what, social.ree.chudsky.R.string.admin_server_maintenance_clear_queues_when, social.ree.chudsky.R.string.admin_server_maintenance_clear_queues_action, social.ree.chudsky.R.string.admin_server_maintenance_clear_queues_confirm, GoogleMaterial.Icon.gmd_clear_all);
            case 6:
                return new TaskTexts(social.ree.chudsky.R.string.admin_server_maintenance_purge_proxy, social.ree.chudsky.R.string.admin_server_maintenance_purge_proxy_what, social.ree.chudsky.R.string.admin_server_maintenance_purge_proxy_when, social.ree.chudsky.R.string.admin_server_maintenance_purge_proxy_action, social.ree.chudsky.R.string.admin_server_maintenance_purge_proxy_confirm, GoogleMaterial.Icon.gmd_cached);
            case 7:
                return new TaskTexts(social.ree.chudsky.R.string.admin_server_maintenance_expire_keys, social.ree.chudsky.R.string.admin_server_maintenance_expire_keys_what, social.ree.chudsky.R.string.admin_server_maintenance_expire_keys_when, social.ree.chudsky.R.string.admin_server_maintenance_expire_keys_action, social.ree.chudsky.R.string.admin_server_maintenance_expire_keys_confirm, GoogleMaterial.Icon.gmd_vpn_key);
            default:
                TypeDispatcher.throwUnsupported();
                return null;
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // If the activity is already finishing after super.onCreate, no views or observers are set
        // up.
        if (isFinishing()) {
            return;
        }
        setContentView(getBinding().root);
        AdminActivity2.applyToolbar(this, (Toolbar) getBinding().appBar.toolbar, social.ree.chudsky.R.string.admin_section_maintenance);
        onViewAction(getViewModel(), getBinding().content);
        runAction(getViewModel(), AdminSection2.MAINTENANCE, null);
        // FlowTransform's kind 1 (a card per task once the
        // tasks are known; each card's state from the tasks run, their errors and those running,
        // combined in MapSetCollector), written out: LiveData observes only while the screen is started.
        FlowLiveDataConversions.asLiveData(getViewModel().draftFlow).observe(this, tasks -> {
            // A null emission is ignored, so the cards from the last list stay on screen.
            if (tasks != null) showTasks((List) tasks);
        });
        // Each of these three observers calls showStates, which reads all three flows again, so a
        // change in any one of them refreshes every card.
        FlowLiveDataConversions.asLiveData(getViewModel().pollFlow).observe(this, value -> showStates());
        FlowLiveDataConversions.asLiveData(getViewModel().mediaFlow).observe(this, value -> showStates());
        FlowLiveDataConversions.asLiveData(getViewModel().accountFlow).observe(this, value -> showStates());
    }

    /** The fields each task's form shows (the area reads the others not). */
    public static Set fieldsOf(AdminTask task) {
        // For example, TEST_EMAIL shows the email and message fields. Any task not listed, such as
        // the two without a case here, gets an empty set and shows no input fields.
        switch (task) {
            case CLEAN_REMOTE_MEDIA:
                return EnumSet.of(QueueKind.DAYS);
            case REFETCH_EMOJIS:
            case PURGE_DOMAIN_MEDIA:
            case EXPIRE_DOMAIN_KEYS:
                return EnumSet.of(QueueKind.DOMAIN);
            case TEST_EMAIL:
                return EnumSet.of(QueueKind.EMAIL, QueueKind.MESSAGE);
            case PURGE_MEDIA_PROXY:
                return EnumSet.of(QueueKind.URLS);
            default:
                return EnumSet.noneOf(QueueKind.class);
        }
    }

    /** The request a task's form makes: its days, and its target (domain, address or URLs) and message where it reads them. */
    public static MaintenanceRequest toRequest(AdminTask task, MaintenanceDraft draft) {
        Integer days = null;
        try {
            // A blank or non-numeric entry gives null days rather than an error. For example, " 7
            // " becomes 7, "abc" becomes null, and "99999999999" overflows Integer, throws, and
            // also becomes null.
            days = draft.days.trim().isEmpty() ? null : Integer.valueOf(draft.days.trim());
        } catch (NumberFormatException e) {
            days = null;
        }
        Set fields = fieldsOf(task);
        // The first matching kind wins, in the order DOMAIN, EMAIL, URLS, QUEUE. So TEST_EMAIL
        // targets draft.email, and CLEAN_REMOTE_MEDIA, which only reads DAYS, gets a null target.
        String target = fields.contains(QueueKind.DOMAIN) ? draft.domain : fields.contains(QueueKind.EMAIL) ? draft.email
                : fields.contains(QueueKind.URLS) ? draft.urls : fields.contains(QueueKind.QUEUE) ? draft.queue : null;
        // Days are passed for every task whatever its fields, while the message is passed only for
        // tasks that show the message field.
        return new MaintenanceRequest(task, days, target, fields.contains(QueueKind.MESSAGE) ? draft.message : null);
    }

    /** Each task's card, in the order shown. */
    public final LinkedHashMap cards = new LinkedHashMap<>();

    /** The queues' values and labels for the dropdown: no area in the build names its queues. */
    public final ArrayList queueValues = new ArrayList();
    /**
     * Both lists are shared by every card's watcher and by buildRequest. A label's index in
     * queueLabels picks the value at the same index in queueValues, so the two lists must stay the
     * same length and order.
     */
    public final ArrayList queueLabels = new ArrayList();

    /**
     * A card per task: its texts and icon, the fields it reads (filled from its saved draft; a change
     * is kept as the draft by MaintenanceTextWatcher), and its button, which runs
     * the task once confirmed.
     */
    public final void showTasks(List tasks) {
        // Old forms and map entries are dropped first, so a new task list fully replaces the
        // previous cards and cards keeps the list's order.
        getBinding().content.removeAllViews();
        cards.clear();
        for (Object item : tasks) {
            AdminTask task = (AdminTask) item;
            TaskTexts texts = describeTask(task);
            MaintenanceForm form = MaintenanceForm.inflate(LayoutInflater.from(this), getBinding().content);
            // The tint is colorPrimary resolved from the icon view's theme, at 24 dp.
            form.icon.setImageDrawable(createIconDrawable(texts.icon, com.google.android.material.color.MaterialColors.getColor(form.icon, androidx.appcompat.R.attr.colorPrimary), 24));
            form.title.setText(texts.titleRes);
            form.what.setText(texts.whatRes);
            form.when.setText(texts.whenToUseRes);
            form.button.setText(texts.actionRes);
            Set fields = fieldsOf(task);
            // Each input layout is shown only when its kind is in the task's fields; the others
            // are GONE and take no space.
            updateVisibility(fields, form.firstLayout, QueueKind.DAYS);
            updateVisibility(fields, form.secondLayout, QueueKind.DOMAIN);
            updateVisibility(fields, form.thirdLayout, QueueKind.EMAIL);
            updateVisibility(fields, form.fourthLayout, QueueKind.MESSAGE);
            updateVisibility(fields, form.fifthLayout, QueueKind.URLS);
            updateVisibility(fields, form.dropdownLayout, QueueKind.QUEUE);
            // The saved draft is written into the fields before the watcher is attached, so
            // restoring it does not fire the watcher and write the draft back. A missing key gives
            // null, which leaves that field empty. The dropdown is not restored here.
            Bundle draft = getViewModel().draft(task);
            if (draft != null) {
                form.firstField.setText(draft.getString("days"));
                form.secondField.setText(draft.getString("domain"));
                form.thirdField.setText(draft.getString("email"));
                form.fourthField.setText(draft.getString("message"));
                form.fifthField.setText(draft.getString("urls"));
            }
            // One watcher per card listens to all six fields, so any edit on that card reaches it.
            TextWatcher watcher = new MaintenanceTextWatcher(this, task, form, queueValues, queueLabels);
            form.firstField.addTextChangedListener(watcher);
            form.secondField.addTextChangedListener(watcher);
            form.thirdField.addTextChangedListener(watcher);
            form.fourthField.addTextChangedListener(watcher);
            form.fifthField.addTextChangedListener(watcher);
            form.dropdownField.addTextChangedListener(watcher);
            form.button.setOnClickListener(view -> {
                // The request is built from the fields' text at click time, not from the saved
                // draft.
                MaintenanceRequest request = toRequest(task, buildRequest(form, queueValues, queueLabels));
                // Once confirmed, AdminMaintenanceLambda runs the request.
                MiscHelpers.createConfirmDialog(this, getString(texts.confirmTitleRes), getString(texts.whatRes),
                        getString(texts.actionRes), true, new AdminMaintenanceLambda(this, request, (byte) 0)).show();
            });
            getBinding().content.addView(form.root);
            cards.put(task, form);
        }
        // The new cards get their busy, error or done state at once rather than waiting for the
        // next flow emission.
        showStates();
    }

    /** Each card's state: busy while its task runs, else the error its last run ended with, or when it was done. */
    public final void showStates() {
        // These are the flows' current values, not the values that triggered the call. This is why
        // any of the three observers can call this method.
        Map done = getViewModel().pollFlow.getValue();
        Map errors = getViewModel().mediaFlow.getValue();
        Set running = getViewModel().accountFlow.getValue();
        for (Object entry : cards.entrySet()) {
            AdminTask task = (AdminTask) ((Map.Entry) entry).getKey();
            MaintenanceForm form = (MaintenanceForm) ((Map.Entry) entry).getValue();
            // A running task's button is disabled, so the same task cannot be started again until
            // it leaves the running set.
            boolean busy = running.contains(task);
            form.button.setEnabled(!busy);
            ReportError error = (ReportError) errors.get(task);
            Long when = (Long) done.get(task);
            // A running task shows no text. Otherwise its last error wins over its done time. A
            // task done at 15:45 shows the done string, " · " and the short time in the device's
            // locale, such as "3:45 PM". With neither an error nor a time, the status line is
            // hidden.
            String state = busy ? null : error != null ? error.toMessage(this)
                    : when != null ? getString(social.ree.chudsky.R.string.admin_server_maintenance_done) + " · "
                        + DateFormat.getTimeInstance(DateFormat.SHORT).format(new Date(when)) : null;
            form.state.setText(state);
            // A null state hides the line so an empty row takes no space.
            form.state.setVisibility(state == null ? View.GONE : View.VISIBLE);
        }
    }

    public static final void updateVisibility(Set set, TextInputLayout textInputLayout, QueueKind queueKind) {
        // 0 is View.VISIBLE and 8 is View.GONE.
        textInputLayout.setVisibility(set.contains(queueKind) ? 0 : 8);
    }

    // Empty fields become empty strings; the selected label is mapped to the value at the same position.
    public static final MaintenanceDraft buildRequest(MaintenanceForm maintenanceForm, ArrayList arrayList, ArrayList arrayList2) {
        Editable text = maintenanceForm.firstField.getText();
        String obj = text != null ? text.toString() : null;
        if (obj == null) {
            obj = "";
        }
        Editable text2 = maintenanceForm.secondField.getText();
        String obj2 = text2 != null ? text2.toString() : null;
        if (obj2 == null) {
            obj2 = "";
        }
        Editable text3 = maintenanceForm.thirdField.getText();
        String obj3 = text3 != null ? text3.toString() : null;
        if (obj3 == null) {
            obj3 = "";
        }
        Editable text4 = maintenanceForm.fourthField.getText();
        String obj4 = text4 != null ? text4.toString() : null;
        if (obj4 == null) {
            obj4 = "";
        }
        Editable text5 = maintenanceForm.fifthField.getText();
        String obj5 = text5 != null ? text5.toString() : null;
        if (obj5 == null) {
            obj5 = "";
        }
        Editable text6 = maintenanceForm.dropdownField.getText();
        // An empty or unmatched label makes indexOf return -1, and a null from the lookup becomes
        // "". For example, labels ["A","B"] with values ["a","b"] turn a selected "B" into "b".
        String str = (String) CollectionUtils.getOrNull(arrayList2.indexOf(text6 != null ? text6.toString() : null), arrayList);
        if (str == null) {
            str = "";
        }
        return new MaintenanceDraft(obj, obj2, obj3, obj4, obj5, str);
    }
}
