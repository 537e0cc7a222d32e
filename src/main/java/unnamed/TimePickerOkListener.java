/*
 * Handles the picker's OK tap. When the dialog's N0 renderer is a w08 and either of its two text
 * inputs has u set, w08.g runs on the view group and the dialog stays open. The flagged input gets
 * accessibility focus and its label is announced, with the minute input taking precedence.
 * Otherwise every listener in F0 receives the click, and then N0(false, false, false) is called.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.google.android.material.timepicker.ChipTextInputComboView;
import java.util.Iterator;

/**
 * The time picker's OK button (ClickActionHandler's kind 12, moved out of that merged listener): a
 * copy of Material's MaterialTimePicker text-input check, on its minified names.
 */
public final class TimePickerOkListener implements View.OnClickListener {
    public final Object first;
    public final Object second;

    public TimePickerOkListener(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onClick(View view) {
        Object first = this.first;
        Object second = this.second;
        {
            ab4 dialog = (ab4) first;
            ViewGroup scope = (ViewGroup) second;
            Renderer renderer = dialog.N0;
            if (renderer instanceof w08) {
                w08 picker = (w08) renderer;
                ChipTextInputComboView hourInput = picker.r;
                ChipTextInputComboView minuteInput = picker.s;
                // A set u on either input ends the tap here, so the F0 listeners and N0 are
                // skipped; at most one input is announced.
                if (hourInput.u || minuteInput.u) {
                    w08.g(scope);
                    if (minuteInput.u) {
                        TextView label = picker.w;
                        View anchor = minuteInput.p;
                        // A visible p (View.VISIBLE is 0) receives the focus event
                        // (TYPE_VIEW_FOCUSED, 8); otherwise n receives it.
                        if (anchor.getVisibility() == 0) {
                            anchor.sendAccessibilityEvent(8);
                        } else {
                            minuteInput.n.sendAccessibilityEvent(8);
                        }
                        label.announceForAccessibility(label.getText());
                        return;
                    }
                    if (hourInput.u) {
                        TextView label = picker.v;
                        View anchor = hourInput.p;
                        if (anchor.getVisibility() == 0) {
                            anchor.sendAccessibilityEvent(8);
                        } else {
                            hourInput.n.sendAccessibilityEvent(8);
                        }
                        label.announceForAccessibility(label.getText());
                        return;
                    }
                    return;
                }
            }
            // This runs only when the renderer is not a w08 or neither input has u set.
            Iterator iterator = dialog.F0.iterator();
            while (iterator.hasNext()) {
                ((View.OnClickListener) iterator.next()).onClick(view);
            }
            dialog.N0(false, false, false);
            return;
        }
    }
}
