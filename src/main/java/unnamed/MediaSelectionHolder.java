package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Keeps selection entries and submits their keys to a diffing list, numbering each submission.
 */
public final class MediaSelectionHolder {
    public final ItemProvider callback;
    public final ListDiffer loader;
    public final StatusListFragment host;
    public ArrayList items;
    public final MediaListCallback selectionCallback;
    public final MediaListCallback errorCallback;
    public int requestCounter;
    public boolean loading;

    public MediaSelectionHolder(StatusListFragment statusListFragment, ItemProvider itemProvider) {
        this.host = statusListFragment;
        this.callback = itemProvider;
        this.items = new ArrayList();
        MediaListCallback listCallback = new MediaListCallback(this);
        Object mainExecutor = ListDiffer.mainExecutor;
        DiffCallbackBase diffCallback = StatusListFragment.DIFF_CALLBACK;
        ExecutorService executor;
        // shared background executor, created once
        synchronized (DiffExecutors.LOCK) {
            executor = DiffExecutors.executor;
            if (executor == null) {
                executor = Executors.newFixedThreadPool(2);
                DiffExecutors.executor = executor;
            }
        }
        DifferConfig config = new DifferConfig(executor, diffCallback, (byte) 4);
        this.loader = new ListDiffer(listCallback, config);
        this.selectionCallback = new MediaListCallback(this);
        this.errorCallback = new MediaListCallback(this);
    }

    public final void load() {
        // Does nothing unless the host fragment is visible and resumed.
        if (CommonUtils3.isFragmentVisibleResumed(this.host)) {
            ArrayList arrayList = this.items;
            ArrayList keys = new ArrayList(CollectionSizes.sizeOrDefault(arrayList, 10));
            Iterator it = arrayList.iterator();
            while (it.hasNext()) {
                keys.add(((SelectionEntry) it.next()).getKey());
            }
            ListDiffer differ = this.loader;
            // When the shown list is empty, a null list is submitted before the new keys.
            if (differ.currentList.isEmpty()) {
                differ.submitList(null, null);
            }
            // Each submission gets a new number, which is passed with this holder to the commit
            // callback.
            int request = this.requestCounter + 1;
            this.requestCounter = request;
            this.loading = true;
            differ.submitList(keys, new ListCommitCallback(request, this));
        }
    }

    /**
     * Maps a position in the shown list to the matching index in items, or -1 when there is no key
     * or no match.
     */
    public final int findPosition(int i) {
        List currentList = this.loader.currentList;
        SelectionKey key = (SelectionKey) CollectionUtils.getOrNull(i, currentList);
        if (key != null) {
            SelectionEntry entry = (SelectionEntry) CollectionUtils.getOrNull(i, this.items);
            // Fast path: the identical key object sits at the same index.
            if ((entry != null ? entry.getKey() : null) == key) {
                return i;
            }
            int position = 0;
            // Otherwise scans items for a key of the same kind with an equal value; the first
            // match wins.
            for (Object item : this.items) {
                SelectionKey other = ((SelectionEntry) item).getKey();
                if (key instanceof PrimarySelectionKey) {
                    if ((other instanceof PrimarySelectionKey) && ObjectChecks.equalsNullSafe(((PrimarySelectionKey) other).value, ((PrimarySelectionKey) key).value)) {
                        return position;
                    }
                } else {
                    if (!(key instanceof SecondarySelectionKey)) {
                        // Any other key type is reported and treated as position 0.
                        ErrorReporter.reportUnexpected();
                        return 0;
                    }
                    if ((other instanceof SecondarySelectionKey) && ((SecondarySelectionKey) other).value.equals(((SecondarySelectionKey) key).value)) {
                        return position;
                    }
                }
                position++;
            }
        }
        return -1;
    }
}
