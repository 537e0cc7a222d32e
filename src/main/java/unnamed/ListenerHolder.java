package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** A list row that hands what is tapped in it to its listener (QueryItemClickListener reads it). */
public class ListenerHolder extends RecyclerView.ViewHolder {
    public final Object listener;

    public ListenerHolder(View itemView, Object listener) {
        super(itemView);
        this.listener = listener;
    }
}
