/*
 * Static helpers over packed ARGB color ints, each handed straight to ColorUtils: set an alpha,
 * read a luminance or lay one color over another.
 */
package unnamed;

import androidx.core.graphics.ColorUtils;

/** Color arithmetic, through androidx.core's ColorUtils. */
public final class EmojiColors {
    private EmojiColors() {
    }

    /**
     * alpha runs from 0 (clear) to 255 (opaque); ColorUtils throws for any value outside that
     * range.
     */
    public static int withAlpha(int color, int alpha) {
        return ColorUtils.setAlphaComponent(color, alpha);
    }

    /**
     * Relative luminance, from 0 for black to 1 for white.
     */
    public static double luminance(int color) {
        return ColorUtils.calculateLuminance(color);
    }

    /** foreground drawn over background. */
    public static int composite(int foreground, int background) {
        return ColorUtils.compositeColors(foreground, background);
    }
}
