/*
 * A dialog fragment that opens a 24-hour TimePickerDialog. It starts from the hour and minute in
 * its arguments, or from the current time in the default time zone when it has no arguments.
 */
package unnamed;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.os.BaseBundle;
import android.os.Bundle;

import com.fenbevex.tusky.components.compose.ComposeActivity;

import java.util.Calendar;
import java.util.TimeZone;

public final class TimePickerFragment extends BaseDialogFragment {
    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        Calendar instance = Calendar.getInstance(TimeZone.getDefault());
        BaseBundle arguments = getArguments();
        if (arguments != null) {
            // Fields 11 and 12 are Calendar.HOUR_OF_DAY and Calendar.MINUTE. If an argument key is
            // missing, getInt returns 0, so that field is set to 0.
            instance.set(11, arguments.getInt("picker_time_hour"));
            instance.set(12, arguments.getInt("picker_time_minute"));
        }
        // The host activity is cast to ComposeActivity to act as the time-set listener, so any
        // other host throws ClassCastException.
        return new TimePickerDialog(requireHostContext(), android.R.style.Theme_DeviceDefault_Dialog, (ComposeActivity) requireHostActivity(), instance.get(11), instance.get(12), true);
    }
}
