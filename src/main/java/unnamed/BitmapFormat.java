/*
 * Pixel formats a bitmap decode can prefer, with ARGB_8888 as the default.
 */
package unnamed;

public enum BitmapFormat {
    PREFER_ARGB_8888,
    PREFER_RGB_565;

    BitmapFormat() {
    }
    public static final BitmapFormat DEFAULT = PREFER_ARGB_8888;
}
