/*
 * Immutable failed-load state holding a reason and an optional timestamp, with value equality.
 */
package unnamed;

public final class LoadFailure implements ListLoadState {
    public final FailureReason reason;
    public final Long loadedAt;

    public LoadFailure(FailureReason reason, Long loadedAt) {
        this.reason = reason;
        this.loadedAt = loadedAt;
    }

    public final FailureReason getReason() {
        return reason;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof LoadFailure)) {
            return false;
        }
        LoadFailure other = (LoadFailure) o;
        // Reasons are compared by reference while loadedAt goes through Equality.areEqual, so
        // either field may be null.
        if (reason != other.reason) {
            return false;
        }
        if (!Equality.areEqual(loadedAt, other.loadedAt)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        FailureReason reason = this.reason;
        // Combines both fields as 31 * reason hash + loadedAt hash, with 0 for null, so equal
        // failures hash alike.
        int result = (reason == null ? 0 : reason.hashCode()) * 31;
        Long loadedAt = this.loadedAt;
        return result + (loadedAt != null ? loadedAt.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "Failed(reason=" + reason + ", loadedAt=" + loadedAt + ")";
    }
}
