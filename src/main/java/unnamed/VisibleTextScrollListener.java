package unnamed;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The base of the lists' scroll listeners (no file held it; written from its callers in the
 * build): the list's layout manager, and the time the visible place was last reported, which the
 * discovery screen clears when it shows another kind. Keeping the place by a row's text
 * (StateRestorer, ListItemHandler) waits on those classes.
 */
public abstract class VisibleTextScrollListener extends RecyclerView.OnScrollListener {
    public final LinearLayoutManager layoutManager;
    public Long lastReportTime;

    protected VisibleTextScrollListener(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }
}
