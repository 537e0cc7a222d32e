/*
 * Keeps an editable field list in sync with a row's text inputs: each edit is written into the
 * EditableField at the row's current position in the adapter's FieldState. Kind 0 writes the
 * field's key and any other kind its value; the before and during callbacks only null-check their
 * argument.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import java.util.List;

public final class EditTextWatcher implements TextWatcher {
	public final byte kind;
	public final ShoutboxAdapter holder;
	public final CardEditorHolder row;

	public EditTextWatcher(ShoutboxAdapter holder, CardEditorHolder row, byte kind) {
		this.kind = kind;
		this.holder = holder;
		this.row = row;
	}

	@Override // android.text.TextWatcher
	public final void afterTextChanged(Editable editable) {
		String string;
		switch (this.kind) {
			case 0:
				editable.getClass();
				ShoutboxAdapter binder = this.holder;
				// The adapter's state must be a FieldState, otherwise this cast throws
				// ClassCastException.
				List<EditableField> list = ((FieldState) binder.state).fields;
				list.getClass();
				// The position is read at edit time, so the entry follows where the row sits now;
				// when CollectionFunctions.c0 yields null, the edit is dropped and the list is
				// left unchanged.
				EditableField entry = (EditableField) CollectionFunctions.c0(this.row.getPosition(), list);
				if (entry != null) {
					string = editable.toString();
					string.getClass();
					entry.key = string;
					break;
				}
				break;
			default:
				editable.getClass();
				ShoutboxAdapter binder2 = this.holder;
				List<EditableField> list2 = ((FieldState) binder2.state).fields;
				list2.getClass();
				EditableField entry2 = (EditableField) CollectionFunctions.c0(this.row.getPosition(), list2);
				if (entry2 != null) {
					string = editable.toString();
					string.getClass();
					entry2.value = string;
					break;
				}
				break;
		}
	}

	@Override
	// android.text.TextWatcher
	public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
		switch (this.kind) {
			case 0:
				charSequence.getClass();
				break;
			default:
				charSequence.getClass();
				break;
		}
	}

	@Override
	// android.text.TextWatcher
	public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
		switch (this.kind) {
			case 0:
				charSequence.getClass();
				break;
			default:
				charSequence.getClass();
				break;
		}
	}
}
