/*
 * On cancel, writes a copy of the account settings view model's UI state with three of its fields
 * set to null.
 */
package unnamed;

import android.content.DialogInterface;

import kotlinx.coroutines.flow.MutableStateFlow;

/** A cancelled follows-import dialog drops the import that waited for confirmation. */
public final class ImportCancelListener implements DialogInterface.OnCancelListener {
    public final AccountSettingsFragment fragment;

    public ImportCancelListener(AccountSettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        MutableStateFlow state = fragment.getViewModel().uiState;
        Object value;
        // Reads again and retries until the compare-and-set succeeds, so an update made meanwhile
        // is not lost.
        do {
            value = state.getValue();
        } while (!state.compareAndSet(value, AccountManagementState.copy((AccountManagementState) value, null, null, null, 3)));
    }
}
