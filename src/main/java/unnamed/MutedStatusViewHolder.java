package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import java.util.List;

/**
 * The collapsed row StatusAdapter shows for a muted status (item_status_muted): it shows none of
 * the status, and a tap on it goes to the list as a tap on that row.
 */
public final class MutedStatusViewHolder extends RecyclerView.ViewHolder {
    public MutedStatusViewHolder(View view) {
        super(view);
    }

    public final void bind(StatusViewData data, ListenerSink listener, StatusDisplayOptions options, List changeTypes) {
        itemView.setOnClickListener(v -> {
            int position = getBindingAdapterPosition();
            if (position != RecyclerView.NO_POSITION) {
                listener.onItemClick(position);
            }
        });
    }
}
