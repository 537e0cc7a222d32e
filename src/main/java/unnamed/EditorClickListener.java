/*
 * Click listener with three behaviors, selected by $arity, all sharing one target object and one
 * boolean flag. Kind 0 opens a date picker for an announcement's start date (flag true) or end
 * date (flag false). Kind 1 asks the announcement view model to save, with the form-update kind
 * chosen by the flag. Any other kind records a status's collapsed state in its view holder and
 * rebinds it. The two-argument constructor always builds kind 1.
 */
package unnamed;

import android.view.View;

import com.fenbevex.tusky.components.admin.ui.server.announcements.AdminAnnouncementEditActivity;
import com.fenbevex.tusky.entity.Status;
import com.google.android.material.datepicker.MaterialDatePicker;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.TimeZone;

import kotlinx.coroutines.flow.StateFlow;
import social.ree.chudsky.R;

public final class EditorClickListener implements View.OnClickListener {
    public final byte $arity;
    public final Object preview;
    public final boolean wrapper;

    /**
     * Builds the save listener for the given activity; the flag selects which of the two save
     * updates is sent.
     */
    public EditorClickListener(boolean z, AdminAnnouncementEditActivity adminAnnouncementEditActivity) {
        this.$arity = (byte) 1;
        this.wrapper = z;
        this.preview = adminAnnouncementEditActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.$arity) {
            case 0:
                boolean z3 = this.wrapper;
                AdminAnnouncementEditActivity adminAnnouncementEditActivity2 = (AdminAnnouncementEditActivity) this.preview;
                AnnouncementViewModel viewModel2 = adminAnnouncementEditActivity2.getViewModel();
                Date date;
                if (z3) {
                    // Reads the current schedule from the view model's state flow and takes
                    // startsAt or endsAt according to the flag.
                    date = ((AnnouncementChoice) ((StateFlow) viewModel2.scheduleFlow).getValue()).startsAt;
                } else {
                    date = ((AnnouncementChoice) ((StateFlow) viewModel2.scheduleFlow).getValue()).endsAt;
                }
                MaterialDatePicker.Builder pickerBuilder = MaterialDatePicker.Builder.datePicker();
                pickerBuilder.setTitleText(z3 ? R.string.admin_server_announcement_starts : R.string.admin_server_announcement_ends);
                // If no date is set yet, the picker opens on the current moment.
                Date initialDate = date == null ? new Date() : date;
                Calendar localCalendar = Calendar.getInstance();
                localCalendar.setTime(initialDate);
                // Same calendar day, at midnight UTC
                Calendar utcCalendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
                // clear() zeroes every field, so only year, month and day remain. For example,
                // 23:30 local time on the 5th becomes midnight UTC on the 5th, not a moment on the
                // 6th, as the picker's UTC day convention requires.
                utcCalendar.clear();
                utcCalendar.set(localCalendar.get(Calendar.YEAR), localCalendar.get(Calendar.MONTH), localCalendar.get(Calendar.DAY_OF_MONTH));
                pickerBuilder.setSelection(utcCalendar.getTimeInMillis());
                MaterialDatePicker picker = pickerBuilder.build();
                // The fragment tag differs for start and end, so the two pickers can be told apart
                // in the fragment manager.
                picker.show(adminAnnouncementEditActivity2.getSupportFragmentManager(), z3 ? "announcementStartDate" : "announcementEndDate");
                MultiActionFunction dateSelectedCallback = new MultiActionFunction((byte) 1, adminAnnouncementEditActivity2, z3);
                DateSelectionListener positiveClickAdapter = new DateSelectionListener(dateSelectedCallback, (byte) 0);
                // The chosen date is applied only through the positive button, by
                // MultiActionFunction kind 1 with the same start/end flag.
                picker.addOnPositiveButtonClickListener(positiveClickAdapter);
                return;
            case 1:
                boolean z2 = this.wrapper;
                AdminAnnouncementEditActivity adminAnnouncementEditActivity = (AdminAnnouncementEditActivity) this.preview;
                AnnouncementViewModel viewModel = adminAnnouncementEditActivity.getViewModel();
                viewModel.getClass();
                // true sends form update kind 0 and false sends kind 1; both carry null as their
                // first argument.
                if (z2) {
                    viewModel.save(new AnnouncementFormUpdate(null, (byte) 0));
                    return;
                } else {
                    viewModel.save(new AnnouncementFormUpdate(null, (byte) 1));
                    return;
                }
            default:
                StatusContentViewHolder statusContentViewHolder = (StatusContentViewHolder) this.preview;
                Status status = statusContentViewHolder.getStatus();
                // If the holder has no bound status, the click does nothing.
                if (status != null) {
                    // The stored value is the inverse of the flag, keyed by the status id: a true
                    // flag records "not collapsed" and a false flag records "collapsed".
                    boolean z = this.wrapper;
                    String str = status.getId();
                    StatusViewState spoilerStateMap = statusContentViewHolder.spoilerStates;
                    spoilerStateMap.getClass();
                    str.getClass();
                    ((HashMap) spoilerStateMap.contentCollapsed).put(str, Boolean.valueOf(z ? false : true));
                    // Rebinds the holder only after the map has been updated, so the new value is
                    // in place when it binds.
                    statusContentViewHolder.bindStatus();
                    return;
                }
                return;
        }
    }

    /**
     * General constructor. b selects the kind, and obj must match it: an
     * AdminAnnouncementEditActivity for kinds 0 and 1, or a StatusContentViewHolder for any other
     * kind.
     */
    public EditorClickListener(byte b, Object obj, boolean z) {
        this.$arity = b;
        this.preview = obj;
        this.wrapper = z;
    }
}
