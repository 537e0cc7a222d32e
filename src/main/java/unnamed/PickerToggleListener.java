/*
 * Handles clicks for a date picker fragment, with kind choosing the role: 0 confirms, 1 cancels,
 * and any other value flips between calendar and text input. Confirm passes the current selection
 * to each positive listener, and cancel forwards the click to each negative listener; both then
 * dismiss the fragment. The toggle updates the confirm button, the mode field and the toggle
 * button's description and tooltip, then calls updateInputMode.
 */
package unnamed;

import android.view.View;

import java.util.Iterator;

import social.ree.chudsky.R;

public final class PickerToggleListener implements View.OnClickListener {
    public final byte kind;
    public final DatePickerFragment picker;

    public PickerToggleListener(DatePickerFragment datePickerFragment, byte b) {
        this.kind = b;
        this.picker = datePickerFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        byte b = this.kind;
        DatePickerFragment datePickerFragment = this.picker;
        int i = 1;
        switch (b) {
            case 0:
                Iterator it = datePickerFragment.positiveListeners.iterator();
                while (it.hasNext()) {
                    ListenerEntry listenerEntry = (ListenerEntry) it.next();
                    Long selection = datePickerFragment.getDateSelector().selection;
                    byte b2 = listenerEntry.kind;
                    ValueCallback valueCallback = listenerEntry.callback;
                    // Each entry's kind picks the callback interface it is cast to: 0 means
                    // MultiActionFunction and any other value means ActionLambda.
                    switch (b2) {
                        case 0:
                            ((MultiActionFunction) valueCallback).apply(selection);
                            break;
                        default:
                            ((ActionLambda) valueCallback).accept(selection);
                            break;
                    }
                }
                datePickerFragment.dismissInternal(false, false, false);
                break;
            case 1:
                Iterator it2 = datePickerFragment.negativeListeners.iterator();
                while (it2.hasNext()) {
                    ((View.OnClickListener) it2.next()).onClick(view);
                }
                datePickerFragment.dismissInternal(false, false, false);
                break;
            default:
                // Confirm is enabled only while a selection exists, checked before the mode
                // changes.
                datePickerFragment.confirmButton.setEnabled(datePickerFragment.getDateSelector().selection != null);
                datePickerFragment.toggleButton.toggle();
                // inputMode flips between 1 and 0: 1 becomes 0, and any other value, including 0,
                // becomes 1.
                if (datePickerFragment.inputMode == 1) {
                    i = 0;
                }
                datePickerFragment.inputMode = i;
                View toggleButton = datePickerFragment.toggleButton;
                // The description names the mode the button switches to next: after moving to mode
                // 1 it offers calendar input, otherwise text input.
                String string = i == 1 ? toggleButton.getContext().getString(R.string.mtrl_picker_toggle_to_calendar_input_mode) : toggleButton.getContext().getString(R.string.mtrl_picker_toggle_to_text_input_mode);
                datePickerFragment.toggleButton.setContentDescription(string);
                View toggleButton2 = datePickerFragment.toggleButton;
                CoreUtils.setTooltip(datePickerFragment.toggleButton, datePickerFragment.inputMode == 1 ? toggleButton2.getContext().getString(R.string.mtrl_picker_toggle_to_calendar_input_mode_tooltip) : toggleButton2.getContext().getString(R.string.mtrl_picker_toggle_to_text_input_mode_tooltip));
                datePickerFragment.updateInputMode();
                break;
        }
    }
}
