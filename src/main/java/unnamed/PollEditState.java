package unnamed;

import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * The poll dialog's choices ([options], edited in place, each at most [maxLength] characters).
 * After an edit and after a removal (PollOptionRemoveListener) [listener] gets whether the poll
 * may be sent: every choice holds text. [removeListener] is the dialog's second callback.
 */
public final class PollEditState extends RecyclerView.Adapter<PollOptionHolder> {
    public final ArrayList<String> options;
    public final int maxLength;
    public final Function1 listener;
    public final Function1 removeListener;

    public PollEditState(ArrayList<String> options, int maxLength, Function1 listener, Function1 removeListener) {
        this.options = options;
        this.maxLength = maxLength;
        this.listener = listener;
        this.removeListener = removeListener;
    }

    public final boolean isValid() {
        for (String option : options) {
            if (option.trim().isEmpty()) {
                return false;
            }
        }
        return true;
    }

    /** A new empty choice at the end. */
    public final void addChoice() {
        options.add("");
        notifyItemInserted(options.size() - 1);
        // The rows before it may now be removed: bound again in place (a payload), so a focused
        // choice keeps its view.
        notifyItemRangeChanged(0, options.size() - 1, "removable");
        listener.invoke(isValid());
    }

    /**
     * The choice at position was removed (PollOptionRemoveListener): its row goes, and once only two
     * remain the rows before it are bound again in place (a payload), as a poll keeps at least two choices.
     */
    public final void onRemoved(int position) {
        notifyItemRemoved(position);
        if (options.size() <= 2) {
            notifyItemRangeChanged(0, position, "removable");
        }
    }

    /** The rows from position on are bound again with payload (the removal shifted them). */
    public final void notifyItemsChanged(int position, int count, Object payload) {
        notifyItemRangeChanged(position, count, payload);
    }

    @Override
    public final int getItemCount() {
        return options.size();
    }

    @Override
    public final PollOptionHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        PollOptionHolder holder = new PollOptionHolder(LayoutInflater.from(parent.getContext())
                .inflate(social.ree.chudsky.R.layout.item_add_poll_option, parent, false));
        holder.editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        // TextChangeListener's kind 0: an edit of a bound row sets its choice and reports the validity.
        holder.editText.addTextChangedListener(new TextChangeListener(holder, this, (byte) 0));
        holder.deleteButton.setOnClickListener(new PollOptionRemoveListener(holder, this, (byte) 4));
        return holder;
    }

    @Override
    public final void onBindViewHolder(PollOptionHolder holder, int position) {
        String option = options.get(position);
        if (!option.equals(holder.editText.getText().toString())) {
            holder.editText.setText(option);
        }
        // A poll keeps at least two choices.
        holder.deleteButton.setEnabled(options.size() > 2);
    }
}
