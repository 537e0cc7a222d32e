package unnamed;

import android.widget.LinearLayout;

public final class LinearLayoutViewHolder extends BaseViewHolder {
    public final LayoutBinding binding;

    public LinearLayoutViewHolder(LayoutBinding binding) {
        // binding.root must be a LinearLayout, or the cast throws.
        super((LinearLayout) binding.root);
        this.binding = binding;
    }
}
