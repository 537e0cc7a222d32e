/*
 * Static wrappers around platform calls added in API 28: the four safe insets of a display cutout,
 * a TextView's text-metrics params and its first-baseline setter, and the digit strings of ICU
 * decimal symbols. Callers must check that the SDK level is at least 28 before calling any of
 * them.
 */
package unnamed;

import android.icu.text.DecimalFormatSymbols;
import android.text.PrecomputedText;
import android.view.DisplayCutout;
import android.widget.TextView;

/**
 * Calls of API 28 kept apart, the androidx ApiNNImpl way: a display cutout's safe insets and the
 * text-view measures of API 28.
 */
public abstract class DisplayCutoutApi28 {
    public static int getSafeInsetLeft(DisplayCutout cutout) {
        return cutout.getSafeInsetLeft();
    }

    public static int getSafeInsetTop(DisplayCutout cutout) {
        return cutout.getSafeInsetTop();
    }

    public static int getSafeInsetRight(DisplayCutout cutout) {
        return cutout.getSafeInsetRight();
    }

    public static int getSafeInsetBottom(DisplayCutout cutout) {
        return cutout.getSafeInsetBottom();
    }

    public static PrecomputedText.Params getTextMetricsParams(TextView textView) {
        return textView.getTextMetricsParams();
    }

    /**
     * Returns the ten digit strings ICU uses for zero through nine in the symbols' locale.
     */
    public static String[] getDigitStrings(DecimalFormatSymbols symbols) {
        return symbols.getDigitStrings();
    }

    public static void setFirstBaselineToTopHeight(TextView textView, int firstBaselineToTopHeight) {
        textView.setFirstBaselineToTopHeight(firstBaselineToTopHeight);
    }
}
