package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Paged list of admin reports with selection highlighting; query is passed to each row binding.
 */
public final class SelectableAdapter extends PagedDataHolder {
   public static final DiffCallback DIFF_CALLBACK = new DiffCallback((byte) 22);
   public final FunctionAdapter listener;
   public final MultiRoleHolder selectionTracker;
   public boolean selectionEnabled;
   public String query;

   public SelectableAdapter(final FunctionAdapter listener) {
      super(DIFF_CALLBACK);
      this.listener = listener;
      this.selectionEnabled = true;
      // Selection starts enabled.
      this.selectionTracker = new MultiRoleHolder(this, new StatusCallback((byte) 14));
   }

   @Override
   public final void onBindViewHolder(final RecyclerView.ViewHolder baseViewHolder, final int n) {
      final ItemBinding binding = ((SelectableViewHolder) baseViewHolder).binding;
      final View root = binding.root;
      final AdminReport report = (AdminReport) this.getItem(n);
      // A null item leaves the row as it was, including any click listener from an earlier bind.
      if (report == null) {
         return;
      }

      AnimatorSetUtils.bindItem(binding, report, this.query, this.selectionEnabled, 24);
      // The selected state is set on every bind so a recycled row doesn't keep another report's
      // highlight.
      root.setSelected(this.selectionTracker.isSelected(report));
      root.setOnClickListener((View.OnClickListener) new ActionClickListener3(this, report, (byte) 23));
   }

   @Override
   public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int n) {
      return new SelectableViewHolder(ItemBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup));
   }
}
