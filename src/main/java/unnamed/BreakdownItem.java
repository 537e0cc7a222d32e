/*
 * Value object that pairs breakdown data with a title resource id and two visibility flags;
 * equality, hashing and the text form all use the same four fields.
 */
package unnamed;

public final class BreakdownItem implements Defaults {

    public final BreakdownData breakdown;
    public final int titleResId;
    public final boolean bytesVisible;
    public final boolean sharesVisible;

    public BreakdownItem(BreakdownData breakdown, int titleResId, boolean showBytes, boolean showShares) {
        super();
        this.breakdown = breakdown;
        this.titleResId = titleResId;
        this.bytesVisible = showBytes;
        this.sharesVisible = showShares;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // The instanceof test also rejects null, so equals(null) returns false; because the class
        // is final, no subclass can break symmetry.
        if (!(o instanceof BreakdownItem)) {
            return false;
        }
        BreakdownItem breakdownItem = (BreakdownItem) o;
        if (!this.breakdown.equals(breakdownItem.breakdown)) {
            return false;
        } else if (this.titleResId != breakdownItem.titleResId) {
            return false;
        } else if (this.bytesVisible != breakdownItem.bytesVisible) {
            return false;
        } else if (this.sharesVisible != breakdownItem.sharesVisible) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash uses all four fields, matching equals, so equal items hash alike as long as the
        // breakdown's own equals and hashCode agree; a null breakdown would throw here, as it
        // would in equals.
        return Boolean.hashCode(this.sharesVisible) +
                HashCodes.mixBoolean(
                        HashCodes.mixInt(this.titleResId, this.breakdown.hashCode() * 31, 31),
                        31, this.bytesVisible);
    }

    @Override
    public final String toString() {
        return "Breakdown(breakdown=" + breakdown + ", title=" + titleResId + ", bytes=" + bytesVisible + ", shares=" + sharesVisible + ")";
    }
}
