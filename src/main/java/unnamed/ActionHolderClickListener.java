package unnamed;

import android.view.View;

/**
 * Runs an action holder's dispatcher (ClickDispatcher's kind 24, moved out of that merged listener).
 */
public final class ActionHolderClickListener implements View.OnClickListener {
    public final byte kind;
    public final Object target;

    public ActionHolderClickListener(final Object target, final byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(final View view) {
        ((ActionHolder) this.target).dispatcher.run();
    }
}
