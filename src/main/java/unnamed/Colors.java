package unnamed;

import androidx.core.graphics.ColorUtils;

/** AndroidX ColorUtils.setAlphaComponent. */
public final class Colors {
    private Colors() {
    }

    /** The colour with the given alpha (0-255). */
    public static int withAlpha(int color, int alpha) {
        return ColorUtils.setAlphaComponent(color, alpha);
    }
}
