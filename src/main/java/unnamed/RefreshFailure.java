/*
 * Pairs a failure reason with the exception that caused it, with value equality over both fields.
 */
package unnamed;

public final class RefreshFailure {
    public final FailureReason reason;
    public final Throwable error;

    public final FailureReason getReason() {
        return this.reason;
    }


    /**
     * The exception is stored as a Throwable and may be null.
     */
    public RefreshFailure(FailureReason reason, Exception exception) {
        this.reason = reason;
        this.error = exception;
    }

    @Override
    public final boolean equals(java.lang.Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RefreshFailure)) {
            return false;
        }
        RefreshFailure that = (RefreshFailure) obj;
        // reason is compared by reference; error is compared through CoreUtils.areEqual, so two
        // null errors are equal.
        if (this.reason != that.reason) {
            return false;
        }
        if (!CoreUtils.areEqual(this.error, that.error)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        FailureReason reason = this.reason;
        // Null fields contribute 0, and reason is weighted by 31 before error is added.
        int result = (reason == null ? 0 : reason.hashCode()) * 31;
        Throwable error = this.error;
        return result + (error != null ? error.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "RefreshFailure(reason=" + this.reason + ", error=" + this.error + ")";
    }
}
