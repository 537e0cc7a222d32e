package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/** A search's row of the search library (item_search_library), with the list it is in. */
public final class SearchViewHolder extends RecyclerView.ViewHolder {
    public final SearchLibraryAdapter adapter;
    public final LayoutBinding2 binding;

    public SearchViewHolder(SearchLibraryAdapter adapter, LayoutBinding2 binding) {
        super(binding.root);
        this.adapter = adapter;
        this.binding = binding;
    }
}
