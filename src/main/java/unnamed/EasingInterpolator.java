package unnamed;

import android.view.animation.Interpolator;

/**
 * The drag-scroll easings of the item touch helper: kind 0 accelerates (t^5), any other kind
 * decelerates ((t - 1)^5 + 1).
 */
public final class EasingInterpolator implements Interpolator {
    public final byte kind;

    public EasingInterpolator(byte kind) {
        this.kind = kind;
    }

    @Override
    public final float getInterpolation(float t) {
        if (kind == 0) {
            return t * t * t * t * t;
        }
        float u = t - 1.0f;
        return u * u * u * u * u + 1.0f;
    }
}
