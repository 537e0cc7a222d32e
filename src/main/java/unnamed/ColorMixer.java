package unnamed;

import androidx.core.graphics.ColorUtils;

/**
 * Mixes two colours.
 */
public final class ColorMixer {
    private ColorMixer() {
    }

    /** The colour {@code ratio} of the way from {@code base} to {@code other} (0: base, 1: other). */
    public static int blend(int base, float ratio, int other) {
        return ColorUtils.blendARGB(base, other, ratio);
    }
}
