package unnamed;

import androidx.paging.PagingDataAdapter;
import kotlin.jvm.functions.Function0;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The app's paged list adapters: androidx.paging's PagingDataAdapter, which does the diffing,
 * the load states, retry, snapshots and page submission (submitData) for them. A state
 * restoration policy set here waits, as the library's does, until the first pages are in.
 */
public abstract class PagedDataHolder extends PagingDataAdapter<Object, RecyclerView.ViewHolder> {

    @SuppressWarnings("unchecked")
    public PagedDataHolder(DiffUtil.ItemCallback config) {
        super(config);
    }

    /** Runs the listener each time a new page set has been shown. */
    public final void addRefreshListener(Function0 listener) {
        addOnPagesUpdatedListener(listener);
    }
}
