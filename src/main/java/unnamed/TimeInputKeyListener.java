/*
 * Keeps keyboard entry moving between the hour and minute fields of a time input. setSelection
 * checks the minute chip for 12 and the hour chip for 10 and records the mode in model.q, which
 * onKey reads to know the current field. The editor's Next action moves to minutes, a delete in an
 * empty minute field moves back to hours, and a filled hour field moves on to minutes.
 */
package unnamed;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.timepicker.ChipTextInputComboView;

public final class TimeInputKeyListener implements TextView.OnEditorActionListener, View
        .OnKeyListener {

    public final ChipTextInputComboView hourChip;
    public final ChipTextInputComboView minuteChip;
    public final TimeModel model;
    /**
     * While true, a nested onKey call returns false at once; onKey clears it before returning.
     */
    public boolean handling = false;

    public TimeInputKeyListener(ChipTextInputComboView hourChip, ChipTextInputComboView
            minuteChip, TimeModel model) {
        this.hourChip = hourChip;
        this.minuteChip = minuteChip;
        this.model = model;
    }

    public final void setSelection(int selectionMode) {
        boolean z;
        ChipTextInputComboView chipTextInputComboView = this.minuteChip;
        boolean z2 = true;
        // Any mode other than 10 or 12 unchecks both chips.
        if (selectionMode == 12) {
            z = true;
        } else {
            z = false;
        }
        chipTextInputComboView.setChecked(z);
        ChipTextInputComboView chipTextInputComboView2 = this.hourChip;
        if (selectionMode != 10) {
            z2 = false;
        }
        chipTextInputComboView2.setChecked(z2);
        this.model.q = selectionMode;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // actionId 5 is EditorInfo.IME_ACTION_NEXT.
        boolean handled = actionId == 5;
        if (handled) {
            setSelection(12);
        }
        return handled;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (this.handling) {
            return false;
        }
        boolean handled = true;
        this.handling = true;
        EditText editText = (EditText) v;
        if (this.model.q == 12) {
            // keyCode 67 is KeyEvent.KEYCODE_DEL and action 0 is ACTION_DOWN; only a delete in an
            // empty minute field goes back to hours.
            if (keyCode == 67 && event.getAction() == 0 && TextUtils.isEmpty(editText.getText())) {
                setSelection(10);
            } else {
                // a digit typed in front of a full field replaces its content
                if (keyCode >= 7 && keyCode <= 16 && editText.getSelectionStart() == 0 &&
                        editText.length() == 2) {
                    editText.getText().clear();
                }
                // Returning false lets the EditText still handle the key, so a digit lands in the
                // field just cleared.
                handled = false;
            }
        } else {
            CharSequence editable = editText.getText();
            if (editable != null) {
                // Keys 7 to 16 are KEYCODE_0 to KEYCODE_9; the move happens on key up, with the
                // cursor after the second of two characters and hourChip.u false.
                if (keyCode >= 7 && keyCode <= 16 && event.getAction() == 1 &&
                        editText.getSelectionStart() == 2 && editable.length() == 2 &&
                        !this.hourChip.u) {
                    setSelection(12);
                } else {
                    if (keyCode >= 7 && keyCode <= 16 && editText.getSelectionStart() == 0 &&
                            editText.length() == 2) {
                        editText.getText().clear();
                    }
                    handled = false;
                }
            } else {
                handled = false;
            }
        }
        this.handling = false;
        return handled;
    }
}
