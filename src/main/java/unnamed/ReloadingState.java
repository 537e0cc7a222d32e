package unnamed;

import java.util.Collections;
import java.util.List;

/** The roles list's state: the roles as last loaded and what the list shows (loading, loaded or failed). */
public final class ReloadingState {
    public final List items;
    public final ViewState state;

    public ReloadingState(List items, ViewState state) {
        this.items = items;
        this.state = state;
    }

    /** No roles yet, loading. */
    public ReloadingState() {
        this(Collections.emptyList(), ViewStateIdle.INSTANCE);
    }

    /** The same roles, showing [status]. */
    public static ReloadingState withStatus(ReloadingState current, ViewState status) {
        return new ReloadingState(current.items, status);
    }
}
