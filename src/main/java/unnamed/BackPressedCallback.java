package unnamed;

import androidx.activity.OnBackPressedCallback;

import com.fenbevex.tusky.components.preference.SettingsTransferActivity;

/**
 * Kind 6: the settings transfer screen's back while a file is previewed (SettingsImportCoroutine
 * turns it on then): back drops the preview instead of leaving the screen.
 */
public final class BackPressedCallback extends OnBackPressedCallback {
    public final SettingsTransferActivity activity;
    public final byte kind;

    public BackPressedCallback(SettingsTransferActivity activity, byte kind) {
        super(false);
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void handleOnBackPressed() {
        activity.getViewModel().reset();
    }
}
