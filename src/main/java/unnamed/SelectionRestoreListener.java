/*
 * Acts as a one-shot layout listener: after the poll choices list lays out, it focuses the option
 * at a saved adapter position and restores that option's text selection from a Bundle.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;

public final class SelectionRestoreListener implements View.OnLayoutChangeListener {
    public final PollDialogFragment fragment;
    public final int position;
    public final Bundle savedState;

    public SelectionRestoreListener(PollDialogFragment pollDialogFragment, int i, Bundle bundle) {
        this.fragment = pollDialogFragment;
        this.position = i;
        this.savedState = bundle;
    }

    @Override
    public final void onLayoutChange(View view, int i, int i2, int i3, int i4, int i5, int i6, int i7, int i8) {
        PollOptionHolder pollOptionHolder;
        view.getClass();
        // Removing the listener first makes the restore run on the first layout change only.
        view.removeOnLayoutChangeListener(this);
        DialogAddPollBinding dialogBinding = this.fragment._binding;
        TextInputEditText textInputEditText = null;
        // The holder exists only once the RecyclerView has laid out that position; a null binding
        // or an unbound position makes the whole call a no-op.
        RecyclerView.ViewHolder viewHolder = dialogBinding == null ? null : ((RecyclerView) dialogBinding.pollChoices).findViewHolderForAdapterPosition(this.position);
        if (viewHolder instanceof PollOptionHolder) {
            pollOptionHolder = (PollOptionHolder) viewHolder;
        } else {
            pollOptionHolder = null;
        }
        if (pollOptionHolder != null) {
            textInputEditText = pollOptionHolder.editText;
        }
        if (textInputEditText != null) {
            textInputEditText.requestFocus();
            Bundle bundle = this.savedState;
            // Saved offsets are clamped to the current text length because the text may be shorter
            // now; for example, a saved 12 on 5 characters becomes 5. Missing keys read as 0.
            int start = ChannelFactory2.clamp(bundle.getInt("selectionStart"), 0, textInputEditText.length());
            int end = ChannelFactory2.clamp(bundle.getInt("selectionEnd"), 0, textInputEditText.length());
            textInputEditText.setSelection(start, end);
        }
    }
}
