package unnamed;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import social.ree.chudsky.R;

/** Asks whether to boost or to quote a post: one button each (ReblogQuoteClickListener kinds 0 and 1) telling listener. */
public final class ReblogQuoteDialog extends BaseDialogFragment {
    /** Set by whoever shows the dialog. */
    public ReblogQuoteListener listener;

    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        LinearLayout layout = new LinearLayout(requireContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        Button reblog = new Button(requireContext());
        reblog.setText(R.string.action_reblog);
        reblog.setOnClickListener(new ReblogQuoteClickListener(this, (byte) 0));
        layout.addView(reblog);
        Button quote = new Button(requireContext());
        quote.setText(R.string.action_quote);
        quote.setOnClickListener(new ReblogQuoteClickListener(this, (byte) 1));
        layout.addView(quote);
        return new MaterialAlertDialogBuilder(requireContext()).setView(layout).create();
    }
}
