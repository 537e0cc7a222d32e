/*
 * Forwards a click to the callback with the position captured at construction. Variant 0 passes a
 * null view, and any other variant passes the clicked view.
 */
package unnamed;

import android.view.View;

public final class ItemClickListener implements View.OnClickListener {
    public final byte variant;
    public final ItemActionListener callback;
    /**
     * Fixed when the listener is made and not refreshed if the item later moves.
     */
    public final int position;

    public ItemClickListener(ItemActionListener itemActionListener, int position, byte b) {
        this.variant = b;
        this.callback = itemActionListener;
        this.position = position;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.variant) {
            case 0:
                this.callback.onItemAction(null, this.position);
                break;
            default:
                this.callback.onItemAction(view, this.position);
                break;
        }
    }
}
