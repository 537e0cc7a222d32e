/*
 * RecyclerView holder whose item view is the binding's root cast to LinearLayout; the binding is
 * kept for later view access.
 */
package unnamed;

import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class LinearLayoutViewHolder extends RecyclerView.ViewHolder {
    public final LayoutBinding binding;

    public LinearLayoutViewHolder(LayoutBinding binding) {
        super((LinearLayout) binding.root);
        this.binding = binding;
    }
}
