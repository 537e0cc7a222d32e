package unnamed;

import android.view.View;

/**
 * Closes a link sheet's router (ClickDispatcher's kind 20, moved out of that merged listener).
 */
public final class LinkSheetCloseListener implements View.OnClickListener {
    public final byte kind;
    public final Object target;

    public LinkSheetCloseListener(final Object target, final byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(final View view) {
        ((LinkSheetActivity) ((LinkSheetHolder) this.target).host.getActivity()).getLinkRouter().close();
    }
}
