package unnamed;

/**
 * A load of the account's data from its server (AccountListsCombine's lists): the data once in,
 * whether it is loading and the failure of the last load.
 */
public final class ApiScopeData {
    public final Object data;
    public final boolean loading;
    public final RefreshFailure error;

    /** Where the data's page stands (the list members screen's page state; null for the others). */
    public final Object cursor;

    public ApiScopeData(Object data, boolean loading, RefreshFailure error) {
        this(data, null, loading, error);
    }

    public ApiScopeData(Object data, Object cursor, boolean loading, RefreshFailure error) {
        this.data = data;
        this.cursor = cursor;
        this.loading = loading;
        this.error = error;
    }

    /** Whether the last load failed (and none is running). */
    public final boolean isFailed() {
        return this.error != null && !this.loading;
    }

    /** The option to filter the account's entries of the kind, once the data is in. */
    public final FilterOption filterOptionFor(String account, FilterTarget target) {
        return this.data != null ? new FilterOption(account, target) : null;
    }
}
