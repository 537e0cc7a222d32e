package unnamed;

/**
 * The state a load-more row of the notifications list shows: how many fetches it has had, the id
 * it loads from (Long.MIN_VALUE for the footer below the list) and whether a fetch is running.
 */
public final class LoadMoreState {
    public final int count;
    public final long id;
    public final boolean isLoading;

    public LoadMoreState(int count, long id, boolean isLoading) {
        this.count = count;
        this.id = id;
        this.isLoading = isLoading;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LoadMoreState)) {
            return false;
        }
        LoadMoreState state = (LoadMoreState) other;
        return count == state.count && id == state.id && isLoading == state.isLoading;
    }

    @Override
    public int hashCode() {
        return (Integer.hashCode(count) * 31 + Long.hashCode(id)) * 31 + Boolean.hashCode(isLoading);
    }
}
