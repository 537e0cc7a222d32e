/*
 * Maps between byte offsets and playback times for a stream read at a fixed rate, using timescale
 * as bits per second: a byte count times 8,000,000 divided by timescale gives microseconds. The
 * constructor derives the content length and a computed duration once, from the file size and data
 * start. snapshotAt turns a requested time into one or two frame-aligned seek points. getDuration
 * prefers a duration passed in over the computed one. Every field is final and set in the
 * constructor, so no call depends on an earlier one.
 */
package unnamed;

public final class FixedBitrateSeeker implements Collector, TimedSource2 {
    public final long inputLength;
    public final long dataStart;
    public final int frameSize;
    public final int timescale;
    public final boolean isConstantBitrate;
    public final boolean randomAccess;
    public final long contentLength;
    public final long durationUsComputed;
    public final long knownDurationUs;
    public final long lastPosition;

    /**
     * A file size of -1 means the length is unknown: content length becomes -1 and the computed
     * duration becomes the unknown-time marker. Example: size 1,000,000, data start 1,000 and
     * timescale 128,000 give 999,000 bytes, and 999,000 × 8,000,000 / 128,000 = 62,437,500 µs.
     */
    public FixedBitrateSeeker(long fileSize, long dataStart, int timescale, int framesPerChunk, boolean isConstantBitrate, boolean randomAccess, long durationUs) {
        this.inputLength = fileSize;
        this.dataStart = dataStart;
        // The -1 marker becomes 1, so it is never used as the alignment step in snapshotAt.
        this.frameSize = framesPerChunk == -1 ? 1 : framesPerChunk;
        this.timescale = timescale;
        this.isConstantBitrate = isConstantBitrate;
        this.randomAccess = randomAccess;
        if (fileSize == -1) {
            this.contentLength = -1L;
            this.durationUsComputed = -9223372036854775807L;
        } else {
            long cl = fileSize - dataStart;
            this.contentLength = cl;
            this.durationUsComputed = Math.max(0L, cl) * 8000000L / timescale;
        }
        this.knownDurationUs = durationUs;
        this.lastPosition = fileSize == -1 ? -1L : fileSize;
    }

    @Override
    public final long getLastPosition() {
        return lastPosition;
    }

    @Override
    public final boolean isReady() {
        // Seeking needs either a known length or a constant rate.
        return contentLength != -1L || isConstantBitrate;
    }

    @Override
    public final long positionToTimeUs(long position) {
        // Offsets before the data start clamp to time zero.
        return Math.max(0L, position - dataStart) * 8000000L / timescale;
    }

    @Override
    public final boolean isSeekable() {
        return randomAccess;
    }

    @Override
    public final SeekPoints snapshotAt(long timeUs) {
        long known = this.knownDurationUs;
        // Requests at or past a known duration jump to the last frame, but only when the end
        // position is known.
        if (known != -9223372036854775807L && timeUs >= known) {
            long last = this.lastPosition;
            if (last != -1L) {
                // at or past the known end: seek to the last full frame
                long align = this.frameSize;
                long start = this.dataStart;
                long max = Math.max(start, last - align);
                // align + start - start is just align, so this is one frame's duration taken off
                // the known duration. For example, a 4,000-byte frame at timescale 128,000 lasts
                // 250,000 µs.
                long diff = Math.max(0L, align + start - start) * 8000000L / timescale;
                PlaybackPosition position = new PlaybackPosition(Math.max(0L, known - diff), max);
                return new SeekPoints(position, position);
            }
        }
        long start = this.dataStart;
        // With an unknown length and no constant rate, the only seek point is the data start at
        // time zero.
        if (contentLength == -1L && !isConstantBitrate) {
            PlaybackPosition position = new PlaybackPosition(0L, start);
            return new SeekPoints(position, position);
        }
        // Example: timescale 128,000 and 1,100,000 µs give byte 17,600, which rounds down to
        // 16,000 with 4,000-byte frames. With data start 1,000, the point is byte 17,000 at
        // 1,000,000 µs.
        long rawPos = timescale * timeUs / 8000000L;
        long align = this.frameSize;
        long pos = rawPos / align * align;
        // A known length clamps the position to the start of the last frame. The value is kept at
        // or above zero before the data start is added.
        long max = Math.max(contentLength != -1L ? Math.min(pos, contentLength - align) : pos, 0L) + start;
        long diff = Math.max(0L, max - start) * 8000000L / timescale;
        PlaybackPosition first = new PlaybackPosition(diff, max);
        // When the aligned point lands before the request, the next frame becomes the second point
        // if it lies before the end of input. In the example above, that is byte 21,000 at
        // 1,250,000 µs.
        if (contentLength != -1L && diff < timeUs) {
            long next = max + align;
            if (next < inputLength) {
                PlaybackPosition second = new PlaybackPosition(Math.max(0L, next - start) * 8000000L / timescale, next);
                return new SeekPoints(first, second);
            }
        }
        return new SeekPoints(first, first);
    }

    @Override
    public final int getTimescale() {
        return timescale;
    }

    @Override
    public final long getDuration() {
        // A duration given to the constructor wins; the rate-based estimate is used only when it
        // is unset.
        return knownDurationUs != -9223372036854775807L ? knownDurationUs : durationUsComputed;
    }
}
