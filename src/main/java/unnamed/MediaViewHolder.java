package unnamed;

import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

public final class MediaViewHolder extends RecyclerView.ViewHolder {
    public final MixedListAdapter viewModel;
    public final HeaderBinding2 binding;

    /**
     * The binding's root must be a LinearLayout, or the cast fails.
     */
    public MediaViewHolder(MixedListAdapter mixedListAdapter, HeaderBinding2 headerBinding2) {
        super((LinearLayout) headerBinding2.root);
        this.viewModel = mixedListAdapter;
        this.binding = headerBinding2;
        // The title is marked as a heading once, at construction.
        ViewUtils.setHeading((TextView) headerBinding2.title, true);
    }
}
