package unnamed;

import androidx.media3.common.util.Util;

import java.math.RoundingMode;

/** Media3 Util's conversions, under the names the copied player code calls. */
public abstract class MediaUtil {
    /** Util.intToStringMaxRadix: the short bundle key of a field number. */
    public static String C(int i) {
        return Util.intToStringMaxRadix(i);
    }

    public static long durationForFrames(int sampleRate, long frameCount) {
        return Util.sampleCountToDurationUs(frameCount, sampleRate);
    }

    public static long usToMs(long timeUs) {
        return Util.usToMs(timeUs);
    }

    /** Util.usToMs. */
    public static long Q(long timeUs) {
        return Util.usToMs(timeUs);
    }

    /** Util.scaleLargeValue: value * multiplier / divisor without overflow. */
    public static long M(long value, long multiplier, long divisor, RoundingMode roundingMode) {
        return Util.scaleLargeValue(value, multiplier, divisor, roundingMode);
    }

    /** The four characters of a box type, e.g. "moov". */
    public static String P(int type) {
        return "" + (char) ((type >> 24) & 0xFF) + (char) ((type >> 16) & 0xFF) + (char) ((type >> 8) & 0xFF) + (char) (type & 0xFF);
    }
}
