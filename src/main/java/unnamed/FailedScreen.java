/*
 * A notifications screen state for a load that failed with nothing to list, carrying its
 * FailureReason.
 */
package unnamed;

/** The load failed with nothing to list: why. */
public final class FailedScreen implements NotificationsScreen {
    public final FailureReason error;

    public FailedScreen(FailureReason error) {
        this.error = error;
    }

    @Override
    public final boolean equals(Object other) {
        // Compares the reasons by reference, which suffices for enum constants; two null reasons
        // also match.
        return this == other || (other instanceof FailedScreen && ((FailedScreen) other).error == error);
    }

    @Override
    public final int hashCode() {
        return error == null ? 0 : error.hashCode();
    }
}
