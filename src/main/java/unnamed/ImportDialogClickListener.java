/*
 * Handles a dialog button for AccountSettingsFragment. Mode 0 confirms a pending follows import;
 * any other mode only resets the view model's uiState through AccountManagementState.copy.
 */
package unnamed;

import kotlinx.coroutines.flow.MutableStateFlow;
import android.content.DialogInterface;

public final class ImportDialogClickListener implements DialogInterface.OnClickListener {

    public final AccountSettingsFragment owner;
    public final byte mode;

    public ImportDialogClickListener(AccountSettingsFragment accountSettingsFragment, byte b) {
        this.mode = b;
        this.owner = accountSettingsFragment;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        Object value;
        switch (this.mode) {
            case 0:
                AccountSettingsViewModel viewModel2 = this.owner.getViewModel();
                MutableStateFlow stateFlowHolder = viewModel2.uiState;
                ImportFollowsInfo importFollowsInfo = ((AccountManagementState) stateFlowHolder.getValue()).pendingImport;
                // The launch happens only when a pending import exists and no operation is
                // running; otherwise the click changes nothing.
                if (importFollowsInfo != null && ((AccountManagementState) stateFlowHolder.getValue()).runningOperation == null) {
                    // compareAndSet retries with a fresh value until no other writer changed
                    // uiState between the read and the write, so concurrent updates are not lost.
                    do {
                        value = stateFlowHolder.getValue();
                    } while (!stateFlowHolder.compareAndSet(value, AccountManagementState.copy((AccountManagementState) value, null, null, null, 3)));
                    // importFollowsInfo was read before the state update, so the launch uses it
                    // whatever the copy changed.
                    ImportFollowsAction importFollowsAction = new ImportFollowsAction(viewModel2, importFollowsInfo, null, (byte) 1);
                    viewModel2.launch(AccountOperation.IMPORT_FOLLOWS, importFollowsAction);
                }
                break;
            default:
                MutableStateFlow stateFlowHolder2 = this.owner.getViewModel().uiState;
                Object value2;
                do {
                    value2 = stateFlowHolder2.getValue();
                } while (!stateFlowHolder2.compareAndSet(value2, AccountManagementState.copy((AccountManagementState) value2, null, null, null, 3)));
                break;
        }
    }
}
