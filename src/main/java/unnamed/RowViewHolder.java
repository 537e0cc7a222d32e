/*
 * RecyclerView holder that keeps a row's binding and uses its root, cast to RelativeLayout, as the
 * item view.
 */
package unnamed;

import android.widget.RelativeLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class RowViewHolder extends RecyclerView.ViewHolder {
	public RowViewHolder(RowBinding2 $binding) {
		super((RelativeLayout) $binding.root);
		binding = $binding;
	}
	
	public final RowBinding2 binding;
}
