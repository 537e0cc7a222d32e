/*
 * RecyclerView holder that keeps the item binding whose root view it wraps.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

public final class ConfigHolder extends RecyclerView.ViewHolder {
    public ConfigHolder(ItemBinding binding) {
        super(binding.root);
        this.config = binding;
    }

    public final ItemBinding config;
}
