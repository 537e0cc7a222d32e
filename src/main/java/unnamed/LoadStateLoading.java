/*
 * The loading load state, which carries only the endOfPaginationReached flag and has value
 * equality on it.
 */
package unnamed;

public final class LoadStateLoading extends ItemState {
    /**
     * A shared instance for the common case where pagination has not ended.
     */
    public static final LoadStateLoading NOT_ENDED = new LoadStateLoading(false);

    public LoadStateLoading(boolean endOfPaginationReached) {
        super(endOfPaginationReached);
    }

    @Override
    public final boolean equals(Object other) {
        // Only the flag is compared, so new LoadStateLoading(false) equals NOT_ENDED.
        return (other instanceof LoadStateLoading) && endOfPaginationReached == ((LoadStateLoading) other).endOfPaginationReached;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(endOfPaginationReached);
    }

    @Override
    public final String toString() {
        return "Loading(endOfPaginationReached=" + endOfPaginationReached + ")";
    }
}
