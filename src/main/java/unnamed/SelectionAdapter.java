package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Collection;
import java.util.Collections;
import java.util.Objects;
import java.util.Set;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import social.ree.chudsky.R;

/**
 * A paged admin list of domain rows (the domain subscriptions screen's): an item's row is rowOf's
 * (item, busy), busy while a job keyed by one of the item's job keys runs; a tap hands the item to
 * onClick (none where that is null), and the row's button lists the actions actions gives for it.
 */
public final class SelectionAdapter extends PagedDataHolder {
    public final Function1 jobKeys;
    public final Function2 rowOf;
    public final Function1 onClick;
    public final Function1 actions;
    /** The keys of the jobs running now. */
    public Set busyKeys = Collections.emptySet();

    public SelectionAdapter(Function1 key, Function1 jobKeys, Function2 rowOf, Function1 onClick, Function1 actions) {
        super(new DiffUtil.ItemCallback<Object>() {
            @Override
            public boolean areItemsTheSame(Object oldItem, Object newItem) {
                return Objects.equals(key.invoke(oldItem), key.invoke(newItem));
            }

            @Override
            public boolean areContentsTheSame(Object oldItem, Object newItem) {
                return oldItem.equals(newItem);
            }
        });
        this.jobKeys = jobKeys;
        this.rowOf = rowOf;
        this.onClick = onClick;
        this.actions = actions;
    }

    /** Shows the rows again with the jobs now running. */
    public final void setBusyKeys(Set busyKeys) {
        this.busyKeys = busyKeys;
        notifyItemRangeChanged(0, getItemCount());
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Object item = getItem(position);
        if (item == null) {
            return;
        }
        boolean busy = !Collections.disjoint(busyKeys, (Collection) jobKeys.invoke(item));
        AdminRow row = (AdminRow) rowOf.invoke(item, busy);
        DomainRowAdapter.bindRow((DomainRowAdapter.RowHolder) holder, row, onClick == null ? null : () -> onClick.invoke(item),
            (java.util.List) actions.invoke(item));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DomainRowAdapter.RowHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_admin_federation_row, parent, false));
    }
}
