/*
 * Text watcher for a time input. The default mode checks the hour field and mode 0 checks the
 * minute field. Each edit either clears the field to zero, trims it to two digits and moves focus,
 * or parses it, shows or clears the error state and stores the value in the shared TimeInputModel.
 */
package unnamed;

import android.text.Editable;
import android.text.TextUtils;
import android.widget.TextView;

import com.google.android.material.timepicker.ChipTextInputComboView;

public final class TimeInputWatcher extends SimpleTextWatcher {

	public final byte mode;

	public final TimeInputFields fields;

	public TimeInputWatcher(TimeInputFields fields, byte mode) {
		super((byte) 1);
		this.mode = mode;
		this.fields = fields;
	}

	@Override
	public final void afterTextChanged(final Editable s) {
		switch (this.mode) {
			default: {
				final String hourText = this.fields.hourText;
				final TextView hourTextView = this.fields.hourTextView;
				final ChipTextInputComboView hourInput = this.fields.hourInput;
				final TimeInputModel model = this.fields.timeModel;
				try {
					// An empty hour field stores hour 0 and clears the error state.
					if (TextUtils.isEmpty((CharSequence) s)) {
						model.setHour(0);
						hourInput.a(false);
						hourTextView.setText((CharSequence) hourText);
						return;
					}
					// Deleting from the Editable inside afterTextChanged fires the watcher again,
					// so the trimmed two-digit text is checked by that nested call; focus then
					// moves to the minute field.
					if (s.length() > 2) {
						s.delete(2, s.length());
						TimeInputFields.focusView(this.fields.minuteInputView);
						return;
					}
					final int value = Integer.parseInt(s.toString());
					// The upper limit is 12 when format24 is 0 and 23 when it is 1. Example: "13"
					// in 12-hour mode shows the error, yet the value is still stored below.
					if ((model.format24 == 0 && value > 12) || (model.format24 == 1 && value > 23)) {
						this.fields.showHourError();
					}
					else {
						hourInput.a(false);
						hourTextView.setText((CharSequence) hourText);
					}
					// The parsed hour is stored even when it is out of range; only text that fails
					// to parse leaves the model unchanged.
					model.setHour(value);
				}
				catch (NumberFormatException e) {
					// Text that is not a number, such as a lone "-", shows the hour error.
					this.fields.showHourError();
				}
				return;
			}
			case 0: {
				final String errorText2 = this.fields.minuteErrorText;
				final String text = this.fields.minuteText;
				final TimeInputModel model2 = this.fields.timeModel;
				final ChipTextInputComboView minuteInput = this.fields.minuteInput;
				final TextView minuteTextView = this.fields.minuteTextView;
				try {
					// An empty minute field stores minute 0 and clears the error state.
					if (TextUtils.isEmpty((CharSequence) s)) {
						model2.setMinute(0);
						minuteInput.a(false);
						minuteTextView.setText((CharSequence) text);
						return;
					}
					// As with the hour field, trimming fires the watcher again on the two-digit
					// text; focus then moves to the hour field.
					if (s.length() > 2) {
						s.delete(2, s.length());
						TimeInputFields.focusView(this.fields.hourInputView);
						return;
					}
					final int value2 = Integer.parseInt(s.toString());
					// Minutes above 59 show the error text, announce it to screen readers and move
					// focus to the minute label; the value is still stored below.
					if (value2 > 59) {
						minuteInput.a(true);
						minuteTextView.setText((CharSequence) errorText2);
						minuteTextView.announceForAccessibility(minuteTextView.getText());
						TimeInputFields.focusView(minuteTextView);
					}
					else {
						minuteInput.a(false);
						minuteTextView.setText((CharSequence) text);
					}
					model2.setMinute(value2);
				}
				catch (NumberFormatException e) {
					// Text that is not a number gets the same error handling, but the model keeps
					// its previous minute.
					minuteInput.a(true);
					minuteTextView.setText((CharSequence) errorText2);
					minuteTextView.announceForAccessibility(minuteTextView.getText());
					TimeInputFields.focusView(minuteTextView);
				}
			}
		}
	}

}
