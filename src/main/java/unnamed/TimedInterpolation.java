/*
 * Holds a raw progress fraction for an animation of a given kind and duration.
 * getInterpolatedProgress maps that fraction through the optional interpolator.
 */
package unnamed;

import android.animation.TimeInterpolator;
import android.view.animation.Interpolator;

public abstract class TimedInterpolation {
    public float currentFraction;
    public final int kind;
    public final Interpolator interpolator;
    public final long duration;

    public TimedInterpolation(int kind, Interpolator interpolator, long duration) {
        this.kind = kind;
        this.interpolator = interpolator;
        this.duration = duration;
    }

    public float getMultiplier() {
        return 1.0f;
    }

    public long getDuration() {
        return this.duration;
    }

    public float getInterpolatedProgress() {
        float fraction = this.currentFraction;
        TimeInterpolator timeInterpolator = this.interpolator;
        // With no interpolator, the raw fraction is returned unchanged: 0.5 stays 0.5.
        return timeInterpolator != null ? timeInterpolator.getInterpolation(fraction) : fraction;
    }

    public int getKind() {
        return this.kind;
    }

    public void setProgress(float progress) {
        this.currentFraction = progress;
    }
}
