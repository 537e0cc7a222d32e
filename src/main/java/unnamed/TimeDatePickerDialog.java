package unnamed;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.util.Calendar;

import social.ree.chudsky.R;

/**
 * The reschedule picker of a scheduled post (its "id" argument): a date and a time; its confirm button
 * (RescheduleClickListener) hands the chosen time on as the "reschedulePost" result.
 */
public final class TimeDatePickerDialog extends BaseDialogFragment {
    private DatePicker datePicker;
    private TimePicker timePicker;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LinearLayout layout = new LinearLayout(requireContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        datePicker = new DatePicker(requireContext());
        timePicker = new TimePicker(requireContext());
        layout.addView(datePicker);
        layout.addView(timePicker);
        return new MaterialAlertDialogBuilder(requireContext())
                .setTitle(R.string.discovery_reschedule)
                .setView(layout)
                .setPositiveButton(android.R.string.ok, null)
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Set here so a refused time keeps the picker open.
        ((AlertDialog) requireDialog()).getButton(AlertDialog.BUTTON_POSITIVE)
                .setOnClickListener(new RescheduleClickListener(this, (byte) 21));
    }

    /** The date and time chosen, in the device's time zone. */
    public final long getSelectedTimeMillis() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth(),
                timePicker.getHour(), timePicker.getMinute());
        return calendar.getTimeInMillis();
    }
}
