package unnamed;

import android.widget.RelativeLayout;

public final class RowViewHolder extends BaseViewHolder {
	public RowViewHolder(RowBinding2 $binding) {
		// The binding's root must be a RelativeLayout, or this cast throws.
		super((RelativeLayout) $binding.root);
		binding = $binding;
	}
	
	public final RowBinding2 binding;
}
