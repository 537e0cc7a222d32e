/*
 * Dialog click listener that calls get on the stored Provider2 when a button is clicked, ignoring
 * both the dialog and the button index.
 */
package unnamed;

import android.content.DialogInterface;

public final class DialogButtonListener implements DialogInterface.OnClickListener {
    public final byte kind;
    public final Provider2 callback;

    public DialogButtonListener(Provider2 callback, byte kind) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        byte type = this.kind;
        Provider2 function = this.callback;
        // All three branches do the same call, so kind has no effect on behaviour.
        switch (type) {
            case 0:
                function.get();
                return;
            case 1:
                function.get();
                return;
            default:
                function.get();
                return;
        }
    }
}
