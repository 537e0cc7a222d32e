/*
 * RecyclerView holder for a load-more row: the constructor finds the load-more button and sets its
 * placeholder text, and bind wires clicks to the listener's onLoadMore.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import com.fenbevex.tusky.view.LoadMoreView;

import social.ree.chudsky.R;

public final class LoadMoreViewHolder extends RecyclerView.ViewHolder {
    public final LoadMoreView loadMoreView;

    public LoadMoreViewHolder(View itemView) {
        super(itemView);
        View button = itemView.findViewById(R.id.button_load_more);
        // findViewById returns null when the layout lacks the id, so this fails at construction
        // instead of at bind time.
        button.getClass();
        this.loadMoreView = (LoadMoreView) button;
        this.loadMoreView.setText(R.string.load_more_placeholder_text);
    }

    public final void bind(ListenerSink listener, boolean visible) {
        listener.getClass();
        int arity = 1;
        MastodonApiProvider onLoadMore = new MastodonApiProvider(arity, listener, ListenerSink.class, "onLoadMore", "onLoadMore(I)V", 0, (byte) 6);
        LoadMoreView view = this.loadMoreView;
        // The visible argument drives the loading state of the view, not its visibility.
        view.setLoading(visible);
        view.setOnClickListener(new LoadMoreClickListener(this, onLoadMore));
    }
}
