/*
 * Paging "not loading" state kept as two shared instances, one for each endOfPaginationReached
 * value.
 */
package unnamed;

public final class LoadStateNotLoading extends PagingLoadState {
    public static final LoadStateNotLoading COMPLETE;
    public static final LoadStateNotLoading INCOMPLETE;

    static {
        LoadStateNotLoading loadStateNotLoading = new LoadStateNotLoading(true);
        COMPLETE = loadStateNotLoading;
        LoadStateNotLoading loadStateNotLoading2 = new LoadStateNotLoading(false);
        INCOMPLETE = loadStateNotLoading2;
    }

    @Override
    public final boolean equals(Object obj) {
        // Only endOfPaginationReached is compared, so any new instance equals the shared constant
        // with the same flag.
        return (obj instanceof LoadStateNotLoading) && this.endOfPaginationReached == ((LoadStateNotLoading) obj).endOfPaginationReached;
    }

    @Override
    public final int hashCode() {
        // Hashes the same single flag that equals compares, keeping hash and equality consistent.
        return Boolean.hashCode(this.endOfPaginationReached);
    }

    @Override
    public final String toString() {
        return "NotLoading(endOfPaginationReached=" + this.endOfPaginationReached + ")";
    }

    public LoadStateNotLoading(boolean z) {
        super(z);
    }
}
