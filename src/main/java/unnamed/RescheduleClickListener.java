/*
 * Checks the time picked in a TimeDatePickerDialog. A time at least five minutes ahead is passed
 * back under "reschedulePost" with the post's id, and the picker is closed. A time any sooner only
 * shows a toast and leaves the picker open for another try.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;
import com.google.gson.internal.bind.util.ISO8601Utils;
import java.util.Date;
import social.ree.chudsky.R;

/**
 * The reschedule picker's confirm button (ClickDispatcher's kind 21, moved out of that merged listener).
 */
public final class RescheduleClickListener implements View.OnClickListener {
    public final byte kind;
    public final Object target;

    public RescheduleClickListener(final Object target, final byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(final View view) {
        final TimeDatePickerDialog picker = (TimeDatePickerDialog) this.target;
        final long selectedTimeMillis = picker.getSelectedTimeMillis();
        // 300000 ms is five minutes. With the clock at 12:00, a pick of 12:04 is refused and a
        // pick of 12:05 passes.
        if (selectedTimeMillis < System.currentTimeMillis() + 300000L) {
            Toast.makeText(picker.requireContext(), R.string.discovery_reschedule_future, 1).show();
        } else {
            final Bundle bundle = new Bundle();
            bundle.putString("id", picker.getArguments().getString("id"));
            // The true flag keeps milliseconds in the ISO 8601 text.
            bundle.putString("time", ISO8601Utils.format(new Date(selectedTimeMillis), true));
            // The result is stored before the picker is dismissed, so it is already in place when
            // the dialog goes away.
            SettingsUtils.putBundle(picker, "reschedulePost", bundle);
            picker.dismissFragment(false, false, false);
        }
    }
}
