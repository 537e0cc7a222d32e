/*
 * Accessibility delegate for a clock selector that describes either the hour or the minute of a
 * TimePickerPresenter's model. The mode picks both the selection label passed to the superclass
 * and the description set on each node.
 */
package unnamed;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import social.ree.chudsky.R;

public final class ClockAccessibilityDelegate extends ButtonAccessibilityDelegate {
    public final byte mode;
    public final TimePickerPresenter picker;

    public ClockAccessibilityDelegate(TimePickerPresenter timePresenter, Context context, byte mode) {
        // Mode 1 takes the minute-selection label; any other mode takes the hour one.
        super(context, mode == 1 ? R.string.material_minute_selection : R.string.material_hour_selection);
        this.mode = mode;
        this.picker = timePresenter;
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
        byte type = this.mode;
        TimePickerPresenter timePresenter = this.picker;
        switch (type) {
            case 0: {
                super.onInitializeAccessibilityNodeInfo(host, info);
                Resources resources = host.getResources();
                TimeModel timeModel = timePresenter.model;
                int format = timeModel.format24 == 1
                        ? R.string.material_hour_24h_suffix
                        : R.string.material_hour_suffix;
                Object[] formatArgs = new Object[]{String.valueOf(timeModel.getHourForDisplay())};
                info.setContentDescription(resources.getString(format, formatArgs));
                return;
            }
            default: {
                super.onInitializeAccessibilityNodeInfo(host, info);
                Resources resources = host.getResources();
                info.setContentDescription(resources.getString(
                        R.string.material_minute_suffix,
                        new Object[]{String.valueOf(timePresenter.model.minute)}
                ));
            }
        }
    }
}
