/*
 * Shows a paged list of AdminRowItem rows. Each row is inflated as a FederationRowBinding held in
 * a ChipViewHolder. When a row is bound, its AdminRow is passed to BadgeFactory.bindRow together
 * with two things: an optional click task built from owner, and the list that filters returns for
 * the row's item.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Rows of an admin list (AdminRowItem): owner is an optional click handler, filters gives each
 * row's actions.
 */
public final class AdminRowListAdapter extends PagingAdapterBase {
    public final Object owner;
    /**
     * Not final, so the function can be swapped; rows bound after a swap use the new one.
     */
    public Object filters;

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder baseViewHolder, int i) {
                ChipViewHolder chipViewHolder = (ChipViewHolder) baseViewHolder;
                AdminRowItem adminRowItem = (AdminRowItem) getItem(i);
                FederationRowBinding federationRowBinding2 = chipViewHolder.chip;
                AdminRow adminRow = adminRowItem.row;
                UnaryFunction function1 = (UnaryFunction) this.owner;
                // The task is built only when owner is non-null, so a null owner binds the row
                // with no click task. Filters is cast and called on every bind, so it must be
                // non-null and return a List.
                BadgeFactory.bindRow(federationRowBinding2, adminRow, function1 != null ? new AdminActionTask(function1, adminRowItem, (byte) 23) : null, (List) ((UnaryFunction) this.filters).apply(adminRowItem.item));
                return;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
                FederationRowBinding inflate2 = FederationRowBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup);
                return new ChipViewHolder(inflate2);
    }

    public AdminRowListAdapter(UnaryFunction function1, UnaryFunction function12) {
        super(new DiffCallback((byte) 26));
        this.owner = function1;
        this.filters = function12;
    }
}
