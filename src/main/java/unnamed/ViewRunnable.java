package unnamed;

import android.widget.ScrollView;

/**
 * A step posted to a view of the group editor dialog, by kind: 9 scrolls the dialog down to its
 * error text (GroupEditorStateRenderer, after a failed save).
 */
public final class ViewRunnable implements Runnable {
    public final GroupEditorBinding binding;
    public final byte kind;

    public ViewRunnable(GroupEditorBinding binding, byte kind) {
        this.binding = binding;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (this.kind != 9) {
            throw new IllegalArgumentException("No kind " + this.kind);
        }
        ((ScrollView) this.binding.scroll).smoothScrollTo(0, this.binding.errorText.getBottom());
    }
}
