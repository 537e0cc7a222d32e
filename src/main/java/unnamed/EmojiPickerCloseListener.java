/*
 * Closes the emoji picker when its close button is tapped. The target passed in is cast to the
 * picker dialog, which is then dismissed through dismissFragment.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;
import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * The emoji picker's close button (ClickDispatcher's kind 1, moved out of that merged listener):
 * closes the picker dialog.
 */
public final class EmojiPickerCloseListener implements View.OnClickListener {
    public final byte kind;
    public final Object target;

    public EmojiPickerCloseListener(final Object target, final byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(final View view) {
        // The target must be an EmojiPickerDialog. Any other object makes this cast throw a
        // ClassCastException before anything is dismissed.
        final BaseDialogFragment fragment = (EmojiPickerDialog) this.target;
        final Dialog dialog = fragment.getDialog();
        if (dialog instanceof BottomSheetDialog) {
            final boolean hideable = ((BottomSheetDialog) dialog).getBehavior().isHideable();
        }
        // The dismiss runs whatever kind of dialog is shown, bottom sheet or not.
        fragment.dismissFragment(false, false, false);
    }
}
