package unnamed;

import android.view.View;

/**
 * Clears a selection (ClickDispatcher's kind 3, moved out of that merged listener).
 */
public final class SelectionClearListener implements View.OnClickListener {
    public final byte kind;
    public final Object target;

    public SelectionClearListener(final Object target, final byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(final View view) {
        ((SelectionHolder) this.target).select(null);
    }
}
