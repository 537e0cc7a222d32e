package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A tap on one of a status row's views, handed to the listener with the view and the row's position
 * (the kind names the view: in the plain row 0 the "boosted by" line and 1 the mute toggle, in the
 * detailed row 0 the boost count and 1 the favourite count; the first commit also names the
 * detailed row's StatsClickListener). A row that has no position takes no taps.
 */
public final class StatusInfoClickListener implements View.OnClickListener {
    public final RecyclerView.ViewHolder holder;
    public final ListenerSink listener;
    public final byte kind;

    public StatusInfoClickListener(RecyclerView.ViewHolder holder, ListenerSink listener, byte kind) {
        this.holder = holder;
        this.listener = listener;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        int position = holder.getBindingAdapterPosition();
        if (position != RecyclerView.NO_POSITION) {
            listener.onViewClick(view, position);
        }
    }
}
