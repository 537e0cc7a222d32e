package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenbevex.tusky.ListsActivity;

import social.ree.chudsky.R;

/**
 * A row of the lists screen (ContentAdapter's lists kind, item_list): the list's title; a tap opens the
 * row's menu on the screen (rename, delete).
 */
public final class ListItemViewHolder extends RecyclerView.ViewHolder {
    public final TextView textView;

    public ListItemViewHolder(ContentAdapter adapter, View view) {
        super(view);
        this.textView = view.findViewById(R.id.textView);
        view.setOnClickListener(v -> {
            int position = getBindingAdapterPosition();
            if (position != RecyclerView.NO_POSITION) {
                ((ListsActivity) adapter.activity).showListMenu(textView, (AccountFieldEntity) adapter.getItem(position));
            }
        });
    }
}
