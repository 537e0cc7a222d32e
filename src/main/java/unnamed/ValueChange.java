/*
 * An immutable record of one change: a ScrollDirection, the previous long value and an optional
 * ratio. Equality, hashing and toString all use these three fields.
 */
package unnamed;

public final class ValueChange {
    public final ScrollDirection direction;
    public final long previous;
    public final Double ratio;

    public ValueChange(ScrollDirection direction, long previous, Double ratio) {
        this.direction = direction;
        this.previous = previous;
        this.ratio = ratio;
    }

    @Override
    public final boolean equals(final Object other) {
        if (this != other) {
            if (other instanceof ValueChange) {
                ValueChange that = (ValueChange) other;
                // direction is compared by reference and ratio through a null-safe equals, so two
                // changes whose ratios are both null can be equal.
                if (this.direction == that.direction && this.previous == that.previous && DrawerUtils.equalsNullSafe(this.ratio, that.ratio)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Combines direction's hash with previous using a 31 multiplier; direction must be
        // non-null here.
        int hash = StringFormatter.combineHash(this.direction.hashCode() * 31, 31, this.previous);
        Double d = this.ratio;
        // A null ratio adds 0, matching the null-safe comparison in equals.
        return hash + (d == null ? 0 : d.hashCode());
    }

    @Override
    public final String toString() {
        return "Change(direction=" + this.direction + ", previous=" + this.previous + ", ratio=" + this.ratio + ")";
    }
}
