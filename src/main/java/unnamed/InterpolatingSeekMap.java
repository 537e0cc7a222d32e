/*
 * Maps between byte positions and playback times by linear interpolation over two parallel arrays
 * of reference points, positions and times in milliseconds. interpolate serves both directions:
 * getTimeUs looks up positions to get times, and getSeekPoints looks up times to get positions.
 */
package unnamed;

import android.util.Pair;

import androidx.media3.extractor.SeekMap;
import androidx.media3.extractor.SeekPoint;

public final class InterpolatingSeekMap implements SeekMap {
    public final long[] positions;
    public final long[] times;
    public final long durationUs;

    public InterpolatingSeekMap(long durationUs, long[] positions, long[] times) {
        this.positions = positions;
        this.times = times;
        // An unset duration is taken from the last reference time
        if (durationUs == -9223372036854775807L) {
            durationUs = CacheUtil.msToUs(times[times.length - 1]);
        }
        this.durationUs = durationUs;
    }

    /**
     * Takes the floor index by binary search and interpolates toward the next point. With inputs
     * [0, 100], outputs [0, 1000] and input 50, the ratio is 0.5 and the output is 500. Equal
     * neighbouring inputs give ratio 0 and avoid dividing by zero.
     */
    public static Pair interpolate(long input, long[] inputs, long[] outputs) {
        int index = CacheUtil.binarySearchFloor(inputs, input, true);
        long inputFloor = inputs[index];
        long outputFloor = outputs[index];
        int nextIndex = index + 1;
        // At the last reference point there is nothing to interpolate toward, so that point's own
        // input and output are returned, not the requested input.
        if (nextIndex == inputs.length) {
            return Pair.create(inputFloor, outputFloor);
        } else {
            long inputNext = inputs[nextIndex];
            double ratio = inputNext == inputFloor
                    ? 0D
                    : ((double) input - inputFloor) / (inputNext - inputFloor);
            long outputNext = outputs[nextIndex];
            long output = (long) (ratio * (outputNext - outputFloor)) + outputFloor;
            return Pair.create(input, output);
        }
    }

    public final long getStartOffset() {
        return -1;
    }

    @Override
    public final boolean isSeekable() {
        return true;
    }

    public final long getTimeUs(long payload) {
        Pair pair = interpolate(payload, positions, times);
        return CacheUtil.msToUs((Long) pair.second);
    }

    @Override
    public final SeekMap.SeekPoints getSeekPoints(long durationUs) {
        // The requested time is clamped to [0, durationUs] and converted to milliseconds before
        // lookup. One point serves as both neighbours, so a seek lands exactly on the interpolated
        // position.
        Pair pair = interpolate(CacheUtil.usToMs(CacheUtil.clamp(durationUs, 0L, this.durationUs)),
                times, positions);
        long timeUs = CacheUtil.msToUs((Long) pair.first);
        long position = (Long) pair.second;
        SeekPoint playback = new SeekPoint(timeUs, position);
        return new SeekMap.SeekPoints(playback, playback);
    }

    public final int getBitrate() {
        return -2147483647;
    }

    @Override
    public final long getDurationUs() {
        return durationUs;
    }
}
