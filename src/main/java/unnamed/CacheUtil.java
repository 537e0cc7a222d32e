package unnamed;

import android.os.Handler;
import androidx.media3.common.util.Util;
import java.io.Closeable;
import java.math.RoundingMode;
import java.util.Formatter;

/**
 * Media3's Util (androidx.media3.common.util.Util) under the name the player and extractor copies
 * use.
 */
public final class CacheUtil {
    /**
     * Util's device string. The copies read these fields only for Util's class initialisation; the
     * values are not used.
     */
    public static final String TAG = Util.DEVICE_DEBUG_INFO;
    public static final String DEFAULT_KEY = Util.DEVICE_DEBUG_INFO;
    public static final String unused = Util.DEVICE_DEBUG_INFO;
    public static final String tag = Util.DEVICE_DEBUG_INFO;
    public static final String deviceInfo = Util.DEVICE_DEBUG_INFO;

    private CacheUtil() {
    }

    /** The Bundle key of a field: the number in radix 36. */
    public static String keyFor(int field) {
        return Util.intToStringMaxRadix(field);
    }

    public static String encodeIndex(int field) {
        return Util.intToStringMaxRadix(field);
    }

    public static void closeQuietly(Closeable closeable) {
        Util.closeQuietly(closeable);
    }

    public static long clamp(long value, long min, long max) {
        return Util.constrainValue(value, min, max);
    }

    public static long constrainValue(long value, long min, long max) {
        return Util.constrainValue(value, min, max);
    }

    public static long usToMs(long timeUs) {
        return Util.usToMs(timeUs);
    }

    public static long msToUs(long timeMs) {
        return Util.msToUs(timeMs);
    }

    public static String formatTime(StringBuilder builder, Formatter formatter, long timeMs) {
        return Util.getStringForTime(builder, formatter, timeMs);
    }

    public static int divideRoundUp(int numerator, int denominator) {
        return Util.ceilDivide(numerator, denominator);
    }

    public static int ceilDivide(int numerator, int denominator) {
        return Util.ceilDivide(numerator, denominator);
    }

    public static Handler createHandler(Handler.Callback callback) {
        return Util.createHandlerForCurrentLooper(callback);
    }

    public static int computeCrc32(byte[] bytes, int start, int end, int initialValue) {
        return Util.crc32(bytes, start, end, initialValue);
    }

    public static long scaleLargeValue(long value, long multiplier, long divisor, RoundingMode roundingMode) {
        return Util.scaleLargeValue(value, multiplier, divisor, roundingMode);
    }

    /** Index of the last element at most value (inclusive), kept in bounds when stayInBounds. */
    public static int binarySearchFloor(long[] array, long value, boolean stayInBounds) {
        return Util.binarySearchFloor(array, value, true, stayInBounds);
    }
}
