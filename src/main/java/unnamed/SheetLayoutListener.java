package unnamed;

import android.view.ViewTreeObserver;

/**
 * The emoji picker sheet's watch of its window's layout (registered while the dialog is started):
 * each pass fits the sheet's height to the visible window again (EmojiPickerDialog.updateSheetHeight).
 */
public final class SheetLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final EmojiPickerDialog dialog;

    public SheetLayoutListener(EmojiPickerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onGlobalLayout() {
        LayoutBinding2 binding = this.dialog.binding;
        // Nothing to fit once the view is gone.
        if (binding != null) {
            this.dialog.updateSheetHeight(binding);
        }
    }
}
