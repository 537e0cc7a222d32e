package unnamed;

import android.animation.TimeInterpolator;

import com.google.android.material.animation.AnimationUtils;

/**
 * Motion helpers of the Material widget code: linear interpolation and the linear easing, as
 * Material's AnimationUtils gives them.
 */
public abstract class MotionConstants {
    public static final TimeInterpolator LINEAR_INTERPOLATOR = AnimationUtils.LINEAR_INTERPOLATOR;

    public static float lerp(float startValue, float endValue, float fraction) {
        return AnimationUtils.lerp(startValue, endValue, fraction);
    }

    /** startValue up to startFraction, endValue from endFraction, linear between them. */
    public static float lerp(float startValue, float endValue, float startFraction, float endFraction, float fraction) {
        return AnimationUtils.lerp(startValue, endValue, startFraction, endFraction, fraction);
    }

    /** An int value between start and end at fraction. */
    public static int interpolate(int startValue, float fraction, int endValue) {
        return AnimationUtils.lerp(startValue, endValue, fraction);
    }

    public static int c(int startValue, float fraction, int endValue) {
        return interpolate(startValue, fraction, endValue);
    }
}
