package unnamed;

/**
 * Image resampling filters, each with its byte code.
 */
public enum ResampleFilter {
    BILINEAR(1),
    NEAREST(2),
    CUBIC_SPLINE(3),
    MITCHELL_NETRAVALI(4),
    LANCZOS(5),
    CATMULL_ROM(6),
    HERMITE(7),
    BSPLINE(8),
    HANN(9),
    BICUBIC(10);

    /**
     * Codes run from 1 to 10 in declaration order. Each fits in a byte without change.
     */
    public final byte value;

    private ResampleFilter(int value) {
        this.value = (byte) value;
    }
}
