/*
 * Clears the error that the dialog's TextInputLayout (binding.secondChild) shows whenever the text
 * changes, so a message about an earlier entry does not stay beside new input.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.google.android.material.textfield.TextInputLayout;

/** The text dialogs' input watcher: an edit clears the error its layout shows. */
public final class RelayUrlWatcher implements TextWatcher {
    public final RelayDialogBinding binding;
    public final byte kind;

    public RelayUrlWatcher(RelayDialogBinding binding, byte kind) {
        this.binding = binding;
        this.kind = kind;
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
    }

    /**
     * Only this callback acts; setError(null) runs after every edit, even when no error is shown.
     */
    @Override
    public void afterTextChanged(Editable editable) {
        ((TextInputLayout) binding.secondChild).setError(null);
    }
}
