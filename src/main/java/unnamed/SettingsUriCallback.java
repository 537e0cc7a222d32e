/*
 * Receives a Uri result for SettingsTransferActivity and starts a transfer in the activity's view
 * model. Mode 0 launches SettingsTransferTask with kind 0, and any other mode launches it with
 * kind 1. A null Uri is ignored.
 */
package unnamed;

import androidx.activity.result.ActivityResultCallback;
import android.net.Uri;
import androidx.lifecycle.ViewModelKt;
import kotlinx.coroutines.flow.StateFlow;

import com.fenbevex.tusky.components.preference.SettingsTransferActivity;

public final class SettingsUriCallback implements ActivityResultCallback {
    public final SettingsTransferActivity activity;
    public final byte mode;

    public SettingsUriCallback(SettingsTransferActivity settingsTransferActivity, byte mode) {
        this.mode = mode;
        this.activity = settingsTransferActivity;
    }

    @Override
    public final void onActivityResult(Object obj) {
        TransferLoading loading = TransferLoading.INSTANCE;
        SettingsTransferActivity settingsTransferActivity = this.activity;
        Uri uri = (Uri) obj;
        switch (this.mode) {
            case 0: {
                int i = SettingsTransferActivity.$stable;
                if (uri != null) {
                    SettingsEnvironment viewModel = settingsTransferActivity.getViewModel();
                    // Starts a transfer only when none is already in the loading state.
                    if (!DrawerUtils.equalsNullSafe(((StateFlow) viewModel.uiState.source).getValue(), loading)) {
                        // The error is cleared and the state set to loading before the launch, so
                        // a second result is ignored while the state stays loading.
                        viewModel.lastError = null;
                        viewModel.state.setValue(loading);
                        // The coroutine runs in the view model's scope, so it is cancelled with
                        // the view model, not with the activity.
                        Coroutines.launch(ViewModelKt.getViewModelScope(viewModel), null, null, new SettingsTransferTask(viewModel, uri, null, (byte) 0), 3);
                    }
                }
                return;
            }
            default: {
                int i2 = SettingsTransferActivity.$stable;
                if (uri != null) {
                    SettingsEnvironment viewModel = settingsTransferActivity.getViewModel();
                    if (!DrawerUtils.equalsNullSafe(((StateFlow) viewModel.uiState.source).getValue(), loading)) {
                        viewModel.lastError = null;
                        viewModel.state.setValue(loading);
                        Coroutines.launch(ViewModelKt.getViewModelScope(viewModel), null, null, new SettingsTransferTask(viewModel, uri, null, (byte) 1), 3);
                    }
                }
                return;
            }
        }
    }
}
