/*
 * Immutable value pairing a failure reason with the position where it occurred. Equality and
 * hashing use both fields, and the text form labels the position "at".
 */
package unnamed;

public final class ListFailure {

    public final FailureReason reason;
    public final long position;

    public ListFailure(FailureReason failureReason, long position) {
        this.reason = failureReason;
        this.position = position;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Also rejects null; since the class is final, this acts as an exact class check.
        if (!(o instanceof ListFailure)) {
            return false;
        }
        ListFailure listFailure = (ListFailure)o;
        // Reasons are compared by reference, not with equals.
        if (this.reason != listFailure.reason) {
            return false;
        }
        return this.position == listFailure.position;
    }

    @Override
    public final int hashCode() {
        FailureReason reason = this.reason;
        // A null reason adds 0, so hashing never throws.
        return Long.hashCode(this.position) + (
                (reason == null ? 0 : reason.hashCode()) * 31
        );
    }

    @Override
    public final String toString() {
        return "ListFailure(reason=" + this.reason + ", at=" + this.position + ")";
    }
}
