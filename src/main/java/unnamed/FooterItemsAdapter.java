/*
 * Base RecyclerView adapter over a mutable item list, with an optional footer row after the items;
 * subclasses create and bind the views.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;
import java.util.ArrayList;

public abstract class FooterItemsAdapter extends RecyclerView.Adapter {
    public boolean hasFooter;
    public final AccountBlockHandler adapter;
    public ArrayList items;

    public FooterItemsAdapter(AccountBlockHandler adapter) {
        this.adapter = adapter;
        this.items = new ArrayList();
    }

    @Override
    public final int getItemCount() {
        return this.items.size() + (this.hasFooter ? 1 : 0);
    }

    @Override
    public final int getItemViewType(int position) {
        // Example: 3 items with a footer give 4 rows, and only position 3 has type 1. Without a
        // footer, every type is 0.
        return (position == this.items.size() && this.hasFooter) ? 1 : 0;
    }
}
