package unnamed;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/** The lists' scroll listener base as the fragments resume it. */
public abstract class BaseScrollListener extends ScrollCallback {
    protected BaseScrollListener(LinearLayoutManager layoutManager) {
        super(layoutManager);
    }

    /** Checks the list's place again when its screen comes back, as an unmoved scroll would. */
    public final void resume(RecyclerView view) {
        onScrolled(view, 0, 0);
    }
}
