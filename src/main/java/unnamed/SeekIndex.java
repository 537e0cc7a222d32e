/*
 * Keeps a seek index for one stream: parallel arrays of byte positions and frame indices are
 * turned into timed seek points. The constructor derives the stream's chunk ids and total duration
 * from its StreamHeader. getSeekPoints maps a time to a frame index and brackets it with the
 * nearest indexed entries through getSeekPoint.
 */
package unnamed;

import androidx.media3.extractor.TrackOutput;
import java.math.RoundingMode;

public final class SeekIndex {
    public int currentChunk;
    public int chunkSize;
    public int bytesLeft;
    public int keyFrameCount;
    public int indexSize;
    public final StreamHeader streamHeader;
    public final boolean flag;
    public final int chunkId;
    public final long durationUs;
    public final TrackOutput output;
    public final int alternativeChunkId;
    public long firstPosition;
    public long[] positions;
    public int[] frameIndices;
    public int frameCount;

    public SeekIndex(int streamId, StreamHeader streamHeader, TrackOutput output, boolean flag) {
        int length = streamHeader.length;
        this.streamHeader = streamHeader;
        this.flag = flag;
        int trackType = streamHeader.getTrackType();
        // Only track types 1 and 2 are accepted; type 2 also gets an alternative chunk id, while
        // type 1 gets -1.
        Checks.checkArgument(trackType == 1 || trackType == 2);
        int typeTag = trackType == 2 ? 1667497984 : 1651965952;
        int tens = streamId / 10;
        // Two ASCII digits of the stream id, combined with a type tag into the chunk id
        int digits = streamId % 10 + 48 << 8 | tens + 48;
        // Example: stream id 5 gives tens 0 and digits (53 << 8) | 48 = 13616.
        chunkId = typeTag | digits;
        long scaledUnits = streamHeader.scale * 1000000L;
        long rate = streamHeader.rate;
        String deviceInfo = androidx.media3.common.util.Util.DEVICE_DEBUG_INFO;
        // Duration is length × scale × 1,000,000 / rate, rounded down. Example: length 250, scale
        // 1 and rate 25 give 10,000,000 µs.
        durationUs = androidx.media3.common.util.Util.scaleLargeValue(length, scaledUnits, rate, RoundingMode.DOWN);
        this.output = output;
        this.alternativeChunkId = trackType == 2 ? digits | 0x62640000 : -1;
        firstPosition = -1L;
        positions = new long[512];
        frameIndices = new int[512];
        frameCount = length;
    }

    public final PlaybackPosition getSeekPoint(int i) {
        long j = this.frameIndices[i];
        long j2 = this.frameCount;
        // The per-frame duration is divided out first, so it is truncated, and a zero frameCount
        // throws ArithmeticException. Example: 10,000,000 µs over 250 frames is 40,000 µs, so
        // frame 50 maps to 2,000,000 µs.
        long timeUs = this.durationUs / j2 * j;
        long position = this.positions[i];
        return new PlaybackPosition(timeUs, position);
    }

    public final SeekPoints getSeekPoints(long j) {
        // With no index entries, both points are time 0 at firstPosition.
        if (this.indexSize == 0) {
            PlaybackPosition playbackPosition;
            return new SeekPoints(playbackPosition = new PlaybackPosition(0L, this.firstPosition), playbackPosition);
        }
        long j2 = this.frameCount;
        // Example: at 40,000 µs per frame, 2,100,000 µs gives frame 52. With entries at 50 and 75,
        // the floor search finds 50, and 75 becomes the upper point.
        int i = (int) (j / (this.durationUs / j2));
        int c = androidx.media3.common.util.Util.binarySearchFloor(this.frameIndices, i, true, true);
        if (this.frameIndices[c] == i) {
            PlaybackPosition playbackPosition;
            return new SeekPoints(playbackPosition = getSeekPoint(c), playbackPosition);
        }
        PlaybackPosition seekPoint = getSeekPoint(c);
        int i2 = c + 1;
        if (i2 < this.positions.length) {
            return new SeekPoints(seekPoint, getSeekPoint(i2));
        }
        return new SeekPoints(seekPoint, seekPoint);
    }
}
