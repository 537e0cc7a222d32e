/*
 * RecyclerView holder for a header row: the header binding's LinearLayout root becomes the item
 * view, and its title is marked as a heading when the holder is created.
 */
package unnamed;

import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

public final class MediaViewHolder extends RecyclerView.ViewHolder {
    public final SearchLibraryAdapter viewModel;
    public final SearchHeaderBinding binding;

    public MediaViewHolder(SearchLibraryAdapter mixedListAdapter, SearchHeaderBinding headerBinding2) {
        super((LinearLayout) headerBinding2.root);
        this.viewModel = mixedListAdapter;
        this.binding = headerBinding2;
        ViewUtils.setHeading((TextView) headerBinding2.title, true);
    }
}
