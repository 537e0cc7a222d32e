/*
 * Immutable value pairing an until time with a failure count; equality, hash and text form all use
 * both fields.
 */
package unnamed;

public final class Cooldown {
    public final long until;
    public final int failures;

    public Cooldown(long until, int failures) {
        this.until = until;
        this.failures = failures;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof Cooldown)) return false;
        Cooldown that = (Cooldown) other;
        if (until != that.until) return false;
        return failures == that.failures;
    }

    @Override
    public final int hashCode() {
        // For example, until = 0 and failures = 3 hash to 3 + 0 * 31 = 3.
        return Integer.hashCode(failures) + (Long.hashCode(until) * 31);
    }

    @Override
    public final String toString() {
        return "Cooldown(until=" + until + ", failures=" + failures + ")";
    }
}
