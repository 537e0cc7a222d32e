/*
 * RecyclerView adapter over a ReportItemSource holding placeholders (StringIdItem) and
 * StatusViewData items. getItemViewType gives 2 to placeholders, 1 to muted statuses and 0 to all
 * others, and onCreateViewHolder inflates a matching layout and holder for each type. Both
 * onBindViewHolder forms go through bindViewHolder, which binds using expansionTracker and the
 * current options.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import social.ree.chudsky.R;

public final class StatusAdapter extends RecyclerView.Adapter {
    public final ReportItemSource source;
    public final ListenerSink expansionTracker;
    /**
     * Not final, so new options can be assigned; rows already bound keep the old options until
     * they are bound again.
     */
    public StatusDisplayOptions options;

    public StatusAdapter(ReportItemSource reportItemSource, StatusDisplayOptions statusDisplayOptions, FilteringListener filteringListener) {
        super();
        this.source = reportItemSource;
        this.options = statusDisplayOptions;
        this.expansionTracker = filteringListener;
    }

    /**
     * The holder cast follows getItemViewType. Placeholders bind to LoadMoreViewHolder, muted
     * StatusViewData items to MutedStatusViewHolder, and other StatusViewData items to StatusInfoViewHolder2.
     */
    public final void bindViewHolder(RecyclerView.ViewHolder baseViewHolder, int i, List list) {
        DiffItem item = (DiffItem) this.source.getItem(i);
        // Payloads from a partial rebind become change types for the status holders; the
        // two-argument bind passes null here.
        ArrayList changeTypes = PayloadUtils.collectChangeTypes(list);
        boolean isPlaceholder = item instanceof StringIdItem;
        ListenerSink listenerSink = this.expansionTracker;
        if (isPlaceholder) {
            ((LoadMoreViewHolder) baseViewHolder).bind(listenerSink, ((StringIdItem) item).wrapper);
            return;
        }
        // Items that are neither placeholders nor StatusViewData are left unbound.
        if (item instanceof StatusViewData) {
            StatusViewData account4 = (StatusViewData) item;
            if (account4.muted) {
                ((MutedStatusViewHolder) baseViewHolder).bind(account4, listenerSink, this.options, changeTypes);
                return;
            }
            ((StatusInfoViewHolder2) baseViewHolder).bind(account4, listenerSink, this.options, changeTypes);
        }
    }

    @Override
    public final int getItemCount() {
        return this.source.size();
    }

    @Override
    public final long getItemId(int i) {
        // The id is the item's idHash, which RecyclerView uses when stable ids are enabled.
        return ((DiffItem) this.source.getItem(i)).idHash();
    }

    @Override
    public final int getItemViewType(int i) {
        // Every non-placeholder is cast to StatusViewData, so the source may hold only these two types.
        DiffItem item = (DiffItem) this.source.getItem(i);
        if (item instanceof StringIdItem) {
            return 2;
        }
        if (((StatusViewData) item).muted) {
            return 1;
        }
        return 0;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder baseViewHolder, int i) {
        bindViewHolder(baseViewHolder, i, null);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        LayoutInflater from = LayoutInflater.from(viewGroup.getContext());
        // View type 1 gets the muted layout, 2 gets the placeholder layout, and any other value,
        // including 0, gets the full status layout.
        if (i == 1) {
            return new MutedStatusViewHolder(Objects.requireNonNull(from.inflate(R.layout.item_status_muted, viewGroup, false)));
        } else if (i != 2) {
            return new StatusInfoViewHolder2(Objects.requireNonNull(from.inflate(R.layout.item_status, viewGroup, false)));
        } else {
            return new LoadMoreViewHolder(Objects.requireNonNull(from.inflate(R.layout.item_status_placeholder, viewGroup, false)));
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder baseViewHolder, int i, List list) {
        // The payload form throws NullPointerException on a null list, while the two-argument form
        // passes null on purpose.
        list.getClass();
        bindViewHolder(baseViewHolder, i, list);
    }
}
