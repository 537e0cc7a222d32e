/*
 * Click handler for the buttons of a ReblogQuoteDialog: kind 0 reports a reblog to the dialog's
 * listener, any other kind a quote.
 */
package unnamed;

import android.view.View;

public final class ReblogQuoteClickListener implements View.OnClickListener {
    public final byte kind;
    public final ReblogQuoteDialog dialog;

    public ReblogQuoteClickListener(ReblogQuoteDialog dialog, byte kind) {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        byte kind = this.kind;
        ReblogQuoteDialog dialog = this.dialog;
        switch (kind) {
            case 0:
            {
                // The choice is reported before the dialog is dismissed.
                dialog.listener.onSelected(ReblogKind.REBLOG);
                dialog.dismiss();

                break;
            }

            default:
            {
                dialog.listener.onSelected(ReblogKind.QUOTE);
                dialog.dismiss();
                break;
            }
        }
    }
}
