package unnamed;

import android.app.Activity;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import social.ree.chudsky.R;

/** The account menu's dialogs (AccountMenuHandler). */
public final class DialogUtils {
    private DialogUtils() {
    }

    /**
     * Asks whether to mute the account: OK hands onOk whether its notifications are hidden too and
     * the mute's duration in seconds (0 where the server takes none or the mute has no end).
     */
    public static void showMuteAccountDialog(Activity activity, String username, boolean durationOptions, BinaryOperation onOk) {
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        CheckBox notifications = new CheckBox(activity);
        notifications.setText(R.string.dialog_mute_hide_notifications);
        notifications.setChecked(true);
        layout.addView(notifications);
        Spinner duration = new Spinner(activity);
        duration.setAdapter(ArrayAdapter.createFromResource(activity, R.array.mute_duration_names, android.R.layout.simple_spinner_dropdown_item));
        if (durationOptions) {
            layout.addView(duration);
        }
        new MaterialAlertDialogBuilder(activity)
                .setMessage(activity.getString(R.string.dialog_mute_warning, username))
                .setView(layout)
                .setPositiveButton(android.R.string.ok, new DialogActionListener(activity, onOk, new DialogInputBinding(layout, duration, notifications), (byte) 8))
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
