/*
 * Forwards text edits to one of two kinds of host, chosen by kind. Kind 0 keeps a copy of the
 * text, formatted with "%02d", in a ChipTextInputComboView; any other kind passes change events to
 * an EditorHostView's text change listener.
 */
package unnamed;

import android.text.Editable;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.google.android.material.timepicker.ChipTextInputComboView;

public final class ComboInputTextWatcher extends SimpleTextWatcher {
	public final byte kind;

	public final ViewGroup host;

	public ComboInputTextWatcher(ViewGroup host, byte kind) {
		super((byte) 1);
		this.kind = kind;
		this.host = host;
	}

	@Override
	public final void afterTextChanged(Editable s) {
		switch (this.kind) {
			case 0:
				// Empty input, and an empty formatted result, both fall back to formatting "00"
				// with the same pattern, so blank text is replaced by the formatted "00".
				if (TextUtils.isEmpty(s)) {
					int i = ChipTextInputComboView.B;
					ChipTextInputComboView chipTextInputComboView = (ChipTextInputComboView) this.host;
					chipTextInputComboView.t = k08.a(chipTextInputComboView.getResources(), "00", "%02d");
				} else {
					int i2 = ChipTextInputComboView.B;
					ChipTextInputComboView chipTextInputComboView2 = (ChipTextInputComboView) this.host;
					String formatText = k08.a(chipTextInputComboView2.getResources(), s, "%02d");
					if (TextUtils.isEmpty(formatText)) {
						formatText = k08.a(chipTextInputComboView2.getResources(), "00", "%02d");
					}
					chipTextInputComboView2.t = formatText;
				}
				break;
			default:
				((EditorHostView) this.host).getTextChangeListener().afterChange();
				break;
		}
	}

	@Override
	public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
		// Only kind 1 reports beforeChange; every other kind defers to SimpleTextWatcher here,
		// while every non-zero kind reports afterChange.
		switch (this.kind) {
			case 1:
				((EditorHostView) this.host).getTextChangeListener().beforeChange();
				break;
			default:
				super.beforeTextChanged(charSequence, i, i2, i3);
				break;
		}
	}
}
