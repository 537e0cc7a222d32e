package unnamed;

import android.view.View;

/** The poll dialog's add-choice button: a new empty choice while fewer than [maxCount] are there. */
public final class PollDialogClickListener implements View.OnClickListener {
    public final PollDialogFragment fragment;
    public final int maxCount;
    public final byte kind;

    public PollDialogClickListener(PollDialogFragment fragment, int maxCount, byte kind) {
        this.fragment = fragment;
        this.maxCount = maxCount;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        PollEditState adapter = fragment.adapter;
        if (adapter.options.size() < maxCount) {
            adapter.addChoice();
        }
        fragment.updateButtons();
    }
}
