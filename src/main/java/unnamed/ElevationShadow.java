/*
 * Shadow size helpers for drawables: corner padding adds (1 - cos 45°) × radius, about 0.293 of
 * the radius, to the elevation-based value.
 */
package unnamed;

import android.graphics.drawable.Drawable;

public abstract class ElevationShadow extends Drawable {
    public static final double cos45 = Math.cos(Math.toRadians(45.0));

    /**
     * Example: elevation 4 and radius 8 with padding give 4 + 0.293 × 8 ≈ 6.34; without padding
     * the result is 4.
     */
    public static float getShadowOffset(float elevation, float cornerRadius, boolean addPaddingForCorners) {
        if (addPaddingForCorners) {
            return (float) (elevation + (1.0 - cos45) * cornerRadius);
        }
        return elevation;
    }

    /**
     * Same corner term on 1.5 × elevation: elevation 4 and radius 8 give 6 + 2.34 ≈ 8.34, or 6
     * without padding.
     */
    public static float getShadowSize(float elevation, float cornerRadius, boolean addPaddingForCorners) {
        if (addPaddingForCorners) {
            return (float) ((elevation * 1.5f) + (1.0 - cos45) * cornerRadius);
        }
        return 1.5f * elevation;
    }
}
