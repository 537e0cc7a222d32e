package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Objects;

import kotlin.jvm.functions.Function1;
import social.ree.chudsky.R;

/**
 * The admin instances list (AdminInstancesActivity): a row per server the federation area knows
 * (Pleroma's InstanceDetails, GoToSocial's ServerIdentity), its domain over what this server does
 * to it; a tap hands the server to the listener, and the selection marks the one open beside the
 * list (keyed by domain, InstancesPages.keyOf).
 */
public final class InstancesAdapter extends PagedDataHolder {
    public static final DiffUtil.ItemCallback<Object> DIFF_CALLBACK = new DiffUtil.ItemCallback<Object>() {
        @Override
        public boolean areItemsTheSame(Object oldItem, Object newItem) {
            return Objects.equals(InstancesPages.keyOf(oldItem), InstancesPages.keyOf(newItem));
        }

        @Override
        public boolean areContentsTheSame(Object oldItem, Object newItem) {
            return oldItem.equals(newItem);
        }
    };

    public final Function1 listener;
    public final MultiRoleHolder selection;
    /** The restrictions the list was last shown with, and the servers' statuses by domain read then (InstanceRestrictionsCollector). */
    public java.util.List restrictions;
    public java.util.Map statuses;

    public InstancesAdapter(Function1 listener) {
        super(DIFF_CALLBACK);
        this.listener = listener;
        this.selection = new MultiRoleHolder(this, InstancesPages::keyOf);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Object item = getItem(position);
        if (item == null) {
            return;
        }
        DomainRowAdapter.RowHolder row = (DomainRowAdapter.RowHolder) holder;
        row.title.setText(DomainFormatter.title((String) InstancesPages.keyOf(item)));
        String subtitle = null;
        if (item instanceof InstanceDetails) {
            InstanceDetails details = (InstanceDetails) item;
            if (Boolean.TRUE.equals(details.blocked)) {
                subtitle = row.itemView.getContext().getString(R.string.admin_federation_badge_blocked);
            } else if (Boolean.TRUE.equals(details.limited)) {
                subtitle = row.itemView.getContext().getString(R.string.admin_federation_badge_limited);
            }
        } else if (item instanceof ServerIdentity) {
            subtitle = ((ServerIdentity) item).title;
        }
        row.subtitle.setText(subtitle);
        row.subtitle.setVisibility(subtitle == null ? View.GONE : View.VISIBLE);
        row.lines.setVisibility(View.GONE);
        row.meta.setVisibility(View.GONE);
        row.more.setVisibility(View.GONE);
        row.itemView.setSelected(selection.isSelected(item));
        row.itemView.setOnClickListener(view -> new InstanceDetailsTask(this, item, (byte) 10).get());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DomainRowAdapter.RowHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_admin_federation_row, parent, false));
    }
}
