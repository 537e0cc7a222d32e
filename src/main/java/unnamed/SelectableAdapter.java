/*
 * Paged RecyclerView adapter for AdminReport items with selection. DIFF_CALLBACK decides list
 * updates by report id and then by full equality. selectionTracker keys each report by its id, so
 * selection follows a report when rows move. Each bind passes the current query and
 * selectionEnabled flag to AnimatorSetUtils.bindItem, marks the row selected from the tracker and
 * installs a click listener for that report.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;
import java.util.Objects;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SelectableAdapter extends PagedDataHolder {
   // DiffCallback's kind 22, written out until that class compiles: the same report by id, the
   // same contents when equal.
   public static final DiffUtil.ItemCallback<Object> DIFF_CALLBACK = new DiffUtil.ItemCallback<Object>() {
      @Override
      public boolean areItemsTheSame(Object oldItem, Object newItem) {
         // Objects.equals also treats two null ids as the same item. Both items must be
         // AdminReport, or the cast throws.
         return Objects.equals(((AdminReport) oldItem).reportId, ((AdminReport) newItem).reportId);
      }

      @Override
      public boolean areContentsTheSame(Object oldItem, Object newItem) {
         // Contents match only as far as AdminReport.equals compares them.
         return oldItem.equals(newItem);
      }
   };
   public final Function1<Object, Unit> listener;
   public final MultiRoleHolder selectionTracker;
   public boolean selectionEnabled;
   public String query;

   public SelectableAdapter(final Function1<Object, Unit> listener) {
      super(DIFF_CALLBACK);
      this.listener = listener;
      // Changes to selectionEnabled and query are only seen by rows bound after the change.
      this.selectionEnabled = true;
      // Selection starts enabled. The tracker keys a report by its id (StatusCallback's kind 14,
      // written out).
      this.selectionTracker = new MultiRoleHolder(this, report -> ((AdminReport) report).reportId);
   }

   @Override
   public final void onBindViewHolder(final RecyclerView.ViewHolder baseViewHolder, final int n) {
      final ItemBinding binding = ((SelectableViewHolder) baseViewHolder).binding;
      final View root = binding.root;
      final AdminReport report = (AdminReport) this.getItem(n);
      // A null item is skipped without binding, so the row keeps whatever it showed before.
      if (report == null) {
         return;
      }

      AnimatorSetUtils.bindItem(binding, report, this.query, this.selectionEnabled, 24);
      // Selection state is set on every bind, so a recycled row shows the selection of its current
      // report.
      root.setSelected(this.selectionTracker.isSelected(report));
      root.setOnClickListener((View.OnClickListener) new ActionClickListener3(this, report, (byte) 23));
   }

   @Override
   public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int n) {
      // Inflating against the parent gives the row the parent's layout params.
      return new SelectableViewHolder(ItemBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup));
   }
}
