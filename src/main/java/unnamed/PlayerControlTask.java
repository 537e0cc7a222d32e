/*
 * Runnable that applies one action, chosen by a byte code, to a LegacyPlayerControlView when run.
 */
package unnamed;

import androidx.media3.ui.LegacyPlayerControlView;

public final class PlayerControlTask implements Runnable {
    public final byte action;
    public final LegacyPlayerControlView view;

    public PlayerControlTask(LegacyPlayerControlView view, byte action) {
        this.action = action;
        this.view = view;
    }

    @Override
    public void run() {
        // Byte 0 calls h(); every other value hides the control view.
        switch (action) {
            case 0: {
                view.h();
                break;
            }
            default:
                view.hide();
                break;
        }
    }
}
