package unnamed;

import androidx.core.graphics.ColorUtils;

/**
 * Colour helpers of the shadow painter.
 */
public abstract class versionUtils {
    /** The colour with its alpha replaced (0..255). */
    public static int setAlpha(int color, int alpha) {
        return ColorUtils.setAlphaComponent(color, alpha);
    }
}
