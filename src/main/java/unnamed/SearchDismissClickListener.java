package unnamed;

import android.view.View;

/**
 * Dismisses a search (ClickDispatcher's kind 19, moved out of that merged listener).
 */
public final class SearchDismissClickListener implements View.OnClickListener {
    public final byte kind;
    public final Object target;

    public SearchDismissClickListener(final Object target, final byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(final View view) {
        ((SearchHolder) this.target).dismissAction.invoke();
    }
}
