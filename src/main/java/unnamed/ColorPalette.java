package unnamed;

public abstract class ColorPalette {
    public static final ColorValue defaultColor;

    static {
        final ColorValue fallback = ColorValue.DEFAULT;
        // Parsed once when the class loads, and every caller shares this instance.
        defaultColor = ColorParser.parse("000000ffff");
    }
}
