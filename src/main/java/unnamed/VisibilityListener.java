package unnamed;

import android.content.DialogInterface;

import java.util.List;

/**
 * The single-choice list of an interaction rule dialog (VisibilityPolicyListener's, kind 24): the
 * picked option goes to the callback and the dialog closes.
 */
public final class VisibilityListener implements DialogInterface.OnClickListener {
    public final fz2 callback;
    public final List options;
    public final byte kind;

    public VisibilityListener(fz2 callback, List options, byte kind) {
        this.callback = callback;
        this.options = options;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        callback.a(options.get(which));
        dialog.dismiss();
    }
}
