package unnamed;

import androidx.media3.common.util.Util;

/**
 * Estimates a byte position for a target time by interpolating between a floor and a ceiling.
 */
public final class SeekUtil {
    private SeekUtil() {
    }

    public static long computeSeekPosition(long targetTime, long floorTime, long ceilingTime, long floorPosition, long ceilingPosition, long bytesPerFrame) {
        if (floorPosition + 1 >= ceilingPosition || floorTime + 1 >= ceilingTime) {
            return floorPosition;
        }
        float bytesPerTime = (float) (ceilingPosition - floorPosition) / (ceilingTime - floorTime);
        long bytesToSkip = (long) ((targetTime - floorTime) * bytesPerTime);
        // Lands a little early, so the frame holding the target is read rather than skipped.
        long estimate = floorPosition + bytesToSkip - bytesPerFrame - bytesToSkip / 20;
        return Util.constrainValue(estimate, floorPosition, ceilingPosition - 1);
    }
}
