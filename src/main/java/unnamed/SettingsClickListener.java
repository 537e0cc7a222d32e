package unnamed;

import android.view.View;

import com.fenbevex.tusky.components.preference.SettingsTransferActivity;

/**
 * The settings transfer screen's clicks, chosen by kind: 0 the toolbar's up button (back, which
 * first drops a preview), 1 the export card (a new document, named with the date), 2 the import
 * card (a JSON document), 3 the preview's apply button and 4 its cancel button.
 */
public final class SettingsClickListener implements View.OnClickListener {
    public final SettingsTransferActivity activity;
    public final byte kind;

    public SettingsClickListener(SettingsTransferActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        SettingsTransferActivity activity = this.activity;
        switch (kind) {
            case 0:
                activity.getOnBackPressedDispatcher().onBackPressed();
                return;
            case 1:
                activity.exportLauncher.launch("chudsky-settings-" + java.time.LocalDate.now() + ".json");
                return;
            case 2:
                activity.importLauncher.launch(new String[]{"application/json", "text/plain", "application/octet-stream"});
                return;
            case 3:
                activity.getViewModel().apply();
                return;
            default:
                activity.getViewModel().reset();
                return;
        }
    }
}
