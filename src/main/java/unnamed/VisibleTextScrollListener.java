package unnamed;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * The name most files give the lists' scroll listener base, the first commit's ScrollCallback (no
 * file held this name; its members, the layout manager, the reported time, the pending place, the
 * visible text and setRecyclerView, are all ScrollCallback's).
 */
public abstract class VisibleTextScrollListener extends BaseScrollListener {
    protected VisibleTextScrollListener(LinearLayoutManager layoutManager) {
        super(layoutManager);
    }
}
