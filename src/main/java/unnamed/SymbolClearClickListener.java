package unnamed;

import android.view.View;

/**
 * A list row's clear button (ClickDispatcher's kind 23, moved out of that merged listener):
 * dispatches the search library's clear action (SearchLibraryAdapter's auxiliary).
 */
public final class SymbolClearClickListener implements View.OnClickListener {
    public final byte kind;
    public final Object target;

    public SymbolClearClickListener(final Object target, final byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(final View view) {
        ((Provider2) ((SearchLibraryAdapter) this.target).auxiliary).dispatch();
    }
}
