/*
 * Outcome variant holding a non-null ApiError2 failure, compared, hashed and printed by that
 * failure alone.
 */
package unnamed;

public final class Failed2 implements Outcome {
    public final ApiError2 failure;

    public Failed2(ApiError2 failure) {
        // Throws NullPointerException for a null failure, which lets hashCode call
        // failure.hashCode() without a check.
        failure.getClass();
        this.failure = failure;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof Failed2)) {
            return false;
        } else {
            Failed2 second = (Failed2) other;
            if (!DrawerUtils.equalsNullSafe(this.failure, second.failure)) {
                return false;
            }

            return true;
        }
    }

    @Override
    public int hashCode() {
        return this.failure.hashCode();
    }

    @Override
    public String toString() {
        // Prints as Failed(...) rather than with the class name.
        return "Failed(failure=" + this.failure + ')';
    }
}
