/*
 * Builds one outbox list row in code: a vertical LinearLayout holding three text views and two
 * buttons, retry and cancel. The holder shares the adapter and its current OutboxRow, selected,
 * with both listeners. The listeners read selected only when clicked, so until it is set both
 * buttons do nothing.
 */
package unnamed;

import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenbevex.tusky.components.drafts.OutboxActivity;

import social.ree.chudsky.R;

/**
 * An outbox row, built in code as the outbox screen builds its own views: the entry's state, text
 * and details, its retry (OutboxSendClickListener) and its cancel (OutboxCancelClickListener).
 */
public final class OutboxViewHolder extends RecyclerView.ViewHolder {
    public final OutboxAdapter adapter;
    public final TextView statusView;
    public final TextView titleView;
    public final TextView detailsView;
    public final Button actionView;
    public final Button cancelView;
    /**
     * Public and mutable because the listeners read it at click time, so a rebound holder acts on
     * its newest row.
     */
    public OutboxRow selected;

    public OutboxViewHolder(OutboxAdapter adapter, ViewGroup parent) {
        // The LinearLayout is created inline because the item view must be handed to the
        // superclass constructor.
        super(new LinearLayout(parent.getContext()));
        this.adapter = adapter;
        LinearLayout row = (LinearLayout) itemView;
        row.setOrientation(LinearLayout.VERTICAL);
        // RecyclerView.LayoutParams at full width with wrapped height, the params type
        // RecyclerView uses for its children.
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        statusView = new TextView(parent.getContext());
        titleView = new TextView(parent.getContext());
        detailsView = new TextView(parent.getContext());
        actionView = new Button(parent.getContext());
        actionView.setText(R.string.action_retry);
        row.addView(statusView);
        row.addView(titleView);
        row.addView(detailsView);
        // The order of addView sets the vertical stack: status, title, details, retry, then
        // cancel.
        row.addView(actionView);
        cancelView = new Button(parent.getContext());
        cancelView.setText(android.R.string.cancel);
        row.addView(cancelView);
        // The adapter's filters field is cast to OutboxActivity, the context the cancel listener
        // starts the service from.
        cancelView.setOnClickListener(new OutboxCancelClickListener(this, (OutboxActivity) adapter.filters));
        actionView.setOnClickListener(new OutboxSendClickListener(this, (byte) 11));
    }
}
