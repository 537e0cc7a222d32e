package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * The account settings input dialog's watcher on its first (kind 0) and second (kind 1) input
 * (the files call it InputTextWatcher, a name the header dialog's watcher holds): after each edit
 * the dialog checks its input again and enables its confirm button.
 */
public final class AccountSettingsInputWatcher implements TextWatcher {
    public final AccountSettingsInputDialog dialog;
    public final byte kind;

    public AccountSettingsInputWatcher(AccountSettingsInputDialog dialog, byte kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        dialog.updateConfirmButton();
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
    }
}
