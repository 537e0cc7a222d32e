/*
 * Immutable key that pairs a millisecond value with an int label, compared and hashed by both
 * fields.
 */
package unnamed;

public final class AfterMillisLabel implements TimeKey {
    public final long millis;
    public final int label;

    public AfterMillisLabel(long millis, int label) {
        this.millis = millis;
        this.label = label;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof AfterMillisLabel)) return false;

        AfterMillisLabel after = (AfterMillisLabel) other;
        return millis == after.millis &&
               label == after.label;
    }

    @Override
    public final int hashCode() {
        // Example: millis 1 and label 2 give 31 * 1 + 2 = 33. Equal keys always hash equal because
        // equals and hashCode use the same two fields.
        int result = Long.hashCode(millis);
        return 31 * result + Integer.hashCode(label);
    }

    @Override
    public final String toString() {
        return "After(millis=" + millis + ", label=" + label + ")";
    }
}
