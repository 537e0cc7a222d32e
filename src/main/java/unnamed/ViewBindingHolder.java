/*
 * A RecyclerView holder that keeps a LayoutBinding2 and uses its root as the item view. The root
 * must be a LinearLayout, or the cast throws ClassCastException.
 */
package unnamed;

import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class ViewBindingHolder extends RecyclerView.ViewHolder {
    public final LayoutBinding2 binding;

    public ViewBindingHolder(LayoutBinding2 binding) {
        super((LinearLayout) binding.root);
        this.binding = binding;
    }
}
