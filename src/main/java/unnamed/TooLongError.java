/*
 * Describes a limit violation through its maximum only: equality, hash and text all depend on max
 * alone, so two errors with the same max are equal. For example, toString gives
 * "TooLong(max=500)".
 */
package unnamed;

public final class TooLongError implements LimitError {
    public final int max;

    public TooLongError(int max) {
        this.max = max;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof TooLongError) {
                return this.max == ((TooLongError) other).max;
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.max);
    }

    @Override
    public final String toString() {
        return "TooLong(max=" + this.max + ")";
    }
}
