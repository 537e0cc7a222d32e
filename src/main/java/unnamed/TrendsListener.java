package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/**
 * An admin list's controller: the footer row showing the list's load state (whose retry runs
 * the retry given) and the list it serves.
 */
public final class TrendsListener {
    public final ErrorStateBinder stateAdapter;
    public RecyclerView recyclerView;

    public TrendsListener(Supplier retry) {
        this.stateAdapter = new ErrorStateBinder(retry);
    }
}
