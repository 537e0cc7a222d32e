package unnamed;

import java.util.List;

/** The items a list adapter shows, and whether more are still loading. */
public final class DiffState {
    public final List items;
    public final boolean loading;

    public DiffState(List items, boolean loading) {
        this.items = items;
        this.loading = loading;
    }
}
