/*
 * Shows one row per hidden domain and sends an unhide tap to the fragment's view model, whose
 * unblock drops the row once the server accepts or loads the list again otherwise.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import social.ree.chudsky.R;

/**
 * The hidden-domains rows (item_muted_domain): the domain and its unhide button, which tells the
 * fragment's view model (ClickActionHandler's kind 5, written out).
 */
public final class InstanceListAdapter extends RecyclerView.Adapter<InstanceListAdapter.Row> {
    public final InstanceListFragment fragment;
    /**
     * Starts empty so the list shows no rows until a loaded list is assigned; the adapter does not
     * notify itself when this field is replaced.
     */
    public List<String> domains = new ArrayList<>();

    public InstanceListAdapter(InstanceListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getItemCount() {
        return domains.size();
    }

    @Override
    public Row onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates without attaching to the parent, since RecyclerView adds the row view itself.
        return new Row(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_muted_domain, parent, false));
    }

    @Override
    public void onBindViewHolder(Row row, int position) {
        String domain = domains.get(position);
        row.domain.setText(domain);
        row.unhide.setContentDescription(row.itemView.getContext().getString(R.string.action_unmute_domain, domain));
        // The lambda captures this bind's domain, so a recycled row bound again at another
        // position gets a new listener for its new domain.
        row.unhide.setOnClickListener(v -> fragment.getViewModel().unblock(domain));
    }

    public static final class Row extends RecyclerView.ViewHolder {
        public final TextView domain;
        public final View unhide;

        public Row(View view) {
            super(view);
            domain = view.findViewById(R.id.muted_domain);
            unhide = view.findViewById(R.id.muted_domain_unmute);
        }
    }
}
