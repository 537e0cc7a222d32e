package unnamed;

import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;
import java.util.Objects;

import kotlin.jvm.functions.Function1;
import social.ree.chudsky.R;

/**
 * The rows of an admin list of domains (AdminRowItem: a key, the item and its AdminRow): a tap
 * hands the item to {@code onClick} (none where that is null), and the row's button lists the
 * actions {@code actions} gives for the item. A busy row takes neither.
 */
public final class DomainRowAdapter extends ListAdapter<AdminRowItem, DomainRowAdapter.RowHolder> {
    public final Function1 onClick;
    public final Function1 actions;

    public DomainRowAdapter(Function1 onClick, Function1 actions) {
        super(new DiffUtil.ItemCallback<AdminRowItem>() {
            @Override
            public boolean areItemsTheSame(@NonNull AdminRowItem oldItem, @NonNull AdminRowItem newItem) {
                return oldItem.key.equals(newItem.key);
            }

            @Override
            public boolean areContentsTheSame(@NonNull AdminRowItem oldItem, @NonNull AdminRowItem newItem) {
                return oldItem.equals(newItem);
            }
        });
        this.onClick = onClick;
        this.actions = actions;
    }

    @NonNull
    @Override
    public RowHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RowHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_admin_federation_row, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RowHolder holder, int position) {
        AdminRowItem item = getItem(position);
        bindRow(holder, item.row, onClick == null ? null : () -> onClick.invoke(item.item), (List) actions.invoke(item.item));
    }

    /** Shows the rows (AdminRowItem) in place of the ones shown. */
    public final void setItems(List items) {
        submitList(items);
    }

    /**
     * Shows row in holder: a tap runs onClick (none where null), the row's button lists rowActions.
     * A busy row takes neither. (The invites list names it BadgeFactory.bind.)
     */
    public static void bindRow(RowHolder holder, AdminRow row, Runnable onClick, List rowActions) {
        holder.title.setText(row.title);
        setTextOrHide(holder.subtitle, row.subtitle);
        setTextOrHide(holder.lines, row.lines.isEmpty() ? null : CollectionUtils.joinToString(row.lines, "\n", null, null, null, 62));
        setTextOrHide(holder.meta, row.meta);
        holder.itemView.setEnabled(!row.busy);
        holder.itemView.setOnClickListener(onClick == null || row.busy ? null : view -> onClick.run());
        holder.itemView.setClickable(onClick != null && !row.busy);
        holder.more.setVisibility(rowActions.isEmpty() ? View.GONE : View.VISIBLE);
        holder.more.setEnabled(!row.busy);
        // The row's menu (NavigationClickListener2's kind 17: the actions in a popup at the button).
        holder.more.setOnClickListener(new NavigationClickListener2(rowActions, (byte) 17));
    }

    private static void setTextOrHide(TextView view, CharSequence text) {
        view.setText(text);
        view.setVisibility(text == null || text.length() == 0 ? View.GONE : View.VISIBLE);
    }

    public static final class RowHolder extends RecyclerView.ViewHolder {
        public final TextView title;
        public final TextView subtitle;
        public final TextView lines;
        public final TextView meta;
        public final ImageButton more;

        public RowHolder(View view) {
            super(view);
            this.title = Objects.requireNonNull(view.findViewById(R.id.title));
            this.subtitle = Objects.requireNonNull(view.findViewById(R.id.subtitle));
            this.lines = Objects.requireNonNull(view.findViewById(R.id.lines));
            this.meta = Objects.requireNonNull(view.findViewById(R.id.meta));
            this.more = Objects.requireNonNull(view.findViewById(R.id.more));
        }
    }
}
