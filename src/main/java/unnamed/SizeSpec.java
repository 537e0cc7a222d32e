package unnamed;

/**
 * The bounds sizes are fitted in when no other bounds are given: the largest width and height, and
 * whether a size may be turned to match the bounds' orientation.
 */
public final class SizeSpec {
    public final int maxWidth;
    public final int maxHeight;
    public final boolean keepOrientation;

    public SizeSpec(int maxWidth, int maxHeight, boolean keepOrientation) {
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
        this.keepOrientation = keepOrientation;
    }
}
