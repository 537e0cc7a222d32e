package unnamed;

import android.content.DialogInterface;

/**
 * Resets a dialog fragment's state (DialogClickHandler's kind 4 and its other kinds, moved out of
 * that merged listener): kind 4 the group edit dialog, any other kind a ResettableFragment.
 */
public final class FragmentResetListener implements DialogInterface.OnClickListener {
    public final byte kind;
    public final Object target;

    public FragmentResetListener(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Object target = this.target;
        switch (this.kind) {
            case 4:
                ((GroupEditDialogFragment) target).resetState();
                return;
            // Every other kind resets a ResettableFragment.
            default:
                ((ResettableFragment) target).resetState();
                return;
        }
    }
}
