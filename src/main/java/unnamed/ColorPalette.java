/*
 * Holds one shared ByteString, decoded once from a fixed hex string when the class loads.
 */
package unnamed;

import okio.ByteString;

public abstract class ColorPalette {
    public static final ByteString defaultColor;

    static {
        final ByteString.Companion fallback = ByteString.Companion;
        defaultColor = ByteString.decodeHex("000000ffff");
    }
}
