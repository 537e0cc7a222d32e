/*
 * Enumerates bitmap config choices, each paired with a fixed one-byte code from 1 to 6.
 */
package unnamed;

public enum BitmapConfigType {
    DEFAULT(1),
    RGBA_8888(2),
    RGBA_F16(3),
    RGB_565(4),
    RGBA_1010102(5),
    HARDWARE(6);
    public final byte code;

    BitmapConfigType(int code) {
        this.code = (byte) code;
    }
}
