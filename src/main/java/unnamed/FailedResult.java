/*
 * Wraps the Throwable of a failed operation as a FailureState, equal and hashed by that error.
 */
package unnamed;

public final class FailedResult implements FailureState {
    public final Throwable error;

    public FailedResult(Throwable th) {
        this.error = th;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            // equals and hashCode call methods on error, so error must be non-null.
            return (obj instanceof FailedResult) && this.error.equals(((FailedResult) obj).error);
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.error.hashCode();
    }

    @Override
    public final String toString() {
        return "Failed(error=" + this.error + ")";
    }
}
