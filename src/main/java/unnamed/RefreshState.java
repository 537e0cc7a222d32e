package unnamed;

/**
 * The state of a list's refresh that PagingLoads keeps: whether it is running.
 */
public final class RefreshState {
    public final boolean active;

    public RefreshState(boolean active) {
        this.active = active;
    }
}
