/*
 * Mutable start and end bounds as longs; the two-argument constructor runs the default
 * initialisers, then overwrites both.
 */
package unnamed;

public final class TimeRange {

    // Both bounds default to Long.MIN_VALUE + 1.
    public long start = -9223372036854775807L;

    public long end = -9223372036854775807L;

    public TimeRange() {
    }

    public TimeRange(long start, long end) {
        this();
        this.start = start;
        this.end = end;
    }
}
