/*
 * A value outcome for a failed attempt. It keeps the error and a mayHaveReached flag, and equals,
 * hashCode and toString are defined over both.
 */
package unnamed;

public final class TransientError implements StatusOutcome {
    public final Throwable error;
    public final boolean mayHaveReached;

    public TransientError(Exception error, boolean mayHaveReached) {
        this.error = error;
        this.mayHaveReached = mayHaveReached;
    }

    public final Throwable getError() {
        return this.error;
    }

    public final boolean isMayHaveReached() {
        return this.mayHaveReached;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof TransientError) {
                TransientError r = (TransientError) other;
                // Throwable does not override equals, so unless the error's class does, two
                // outcomes match only when they hold the same error object.
                if (error.equals(r.error) && mayHaveReached == r.mayHaveReached) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Example: an error hash of 10 with mayHaveReached true gives 10 * 31 + 1231 = 1541,
        // because Boolean.hashCode(true) is 1231 and Boolean.hashCode(false) is 1237.
        return Boolean.hashCode(this.mayHaveReached) + (this.error.hashCode() * 31);
    }

    @Override
    public String toString() {
        // The output takes the form Transient(error=…, mayHaveReached=…), using the error's own
        // toString.
        return "Transient(error=" + this.error + ", mayHaveReached=" + this.mayHaveReached + ")";
    }
}
