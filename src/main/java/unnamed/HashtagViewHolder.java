package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/** A hashtag row of the search (layout item_hashtag, a single text view). */
public final class HashtagViewHolder extends RecyclerView.ViewHolder {
    public final TextView textView;

    public HashtagViewHolder(View view) {
        super(view);
        this.textView = (TextView) view;
    }
}
