/*
 * RecyclerView holder whose item view is the binding's root, cast to LinearLayout; it keeps the
 * binding for later view access.
 */
package unnamed;

import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class LinearViewHolder extends RecyclerView.ViewHolder {

    public final LayoutBinding2 binding;

    public LinearViewHolder( LayoutBinding2 binding) {
        super((LinearLayout)binding.root);
        this.binding = binding;
    }
}
