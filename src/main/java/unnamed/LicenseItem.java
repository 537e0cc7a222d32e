package unnamed;

/** A line of the licences screen; hasGap sets space above it, largeGap more space. */
public final class LicenseItem {
    public final String text;
    public final boolean hasGap;
    public final boolean largeGap;

    public LicenseItem(String text, boolean hasGap, boolean largeGap) {
        this.text = text;
        this.hasGap = hasGap;
        this.largeGap = largeGap;
    }
}
