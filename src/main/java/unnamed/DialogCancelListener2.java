/*
 * Forwards a dialog cancel to the owning fragment's onCancel, passing the fragment's current
 * dialog rather than the interface that was cancelled.
 */
package unnamed;

import android.app.Dialog;
import android.content.DialogInterface;

public final class DialogCancelListener2 implements DialogInterface.OnCancelListener {
    public final BaseDialogFragment fragment;

    public DialogCancelListener2(BaseDialogFragment baseDialogFragment) {
        this.fragment = baseDialogFragment;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        BaseDialogFragment baseDialogFragment = this.fragment;
        Dialog dialog = baseDialogFragment.getDialog();
        // If the fragment holds no dialog at this point, the cancel is dropped and onCancel is
        // never called.
        if (dialog != null) {
            baseDialogFragment.onCancel(dialog);
        }
    }
}
