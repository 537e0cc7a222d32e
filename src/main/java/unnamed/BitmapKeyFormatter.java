/*
 * Renders a bitmap size and config as key text; for example, 1024 and ARGB_8888 give
 * "[1024](ARGB_8888)".
 */
package unnamed;

import android.graphics.Bitmap;

public final class BitmapKeyFormatter {
    private BitmapKeyFormatter() {
    }

    /**
     * Size and config as "[size](config)".
     */
    public static String format(int size, Bitmap.Config config) {
        return "[" + size + "](" + config + ")";
    }
}
