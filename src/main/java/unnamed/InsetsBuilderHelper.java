/*
 * Static pass-throughs to WindowInsets.Builder: one creates a builder from existing insets, and
 * the other three set gesture or tappable-element insets on a given builder. WindowInsets.Builder
 * exists from API level 29, so callers must run on that level or later.
 */
package unnamed;

import android.graphics.Insets;
import android.view.WindowInsets;

public abstract class InsetsBuilderHelper {
    /**
     * Each setter changes the builder passed in and returns nothing, so further calls go on that
     * same builder.
     */
    public static void setSystemGestures(final WindowInsets.Builder builder, final Insets insets) {
        builder.setSystemGestureInsets(insets);
    }

    public static void setTappableElements(final WindowInsets.Builder builder, final Insets insets) {
        builder.setTappableElementInsets(insets);
    }

    public static void setMandatorySystemGestures(final WindowInsets.Builder builder, final Insets insets) {
        builder.setMandatorySystemGestureInsets(insets);
    }

    public static WindowInsets.Builder newBuilder(final WindowInsets windowInsets) {
        return new WindowInsets.Builder(windowInsets);
    }
}
