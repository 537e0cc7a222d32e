package unnamed;

/**
 * A CSS/SVG length: a number and the code of its unit (FontSizes uses 7 for the absolute
 * font-size keywords and 9 for the relative ones).
 */
public final class FontSizeValue {
    public final float value;
    public final int unit;

    public FontSizeValue(float value, int unit) {
        this.value = value;
        this.unit = unit;
    }

    @Override
    public final String toString() {
        return value + "/" + unit;
    }
}
