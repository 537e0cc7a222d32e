/*
 * Seek map that is always ready and reports a fixed duration; snapshotAt turns a time into a byte
 * position from the stream's byte bounds and frame duration.
 */
package unnamed;

public final class SeekMapImpl implements TimedSource2 {
    public final SeekTimeConverter timeConverter;
    public final long durationUs;
    public final long firstBytePosition;
    public final long lastBytePosition;
    public final long limitBytePosition;
    public final long frameDurationUs;

    public SeekMapImpl(SeekTimeConverter timeConverter, long durationUs, long firstBytePosition, long lastBytePosition, long limitBytePosition, long frameDurationUs) {
        this.timeConverter = timeConverter;
        this.durationUs = durationUs;
        this.firstBytePosition = firstBytePosition;
        this.lastBytePosition = lastBytePosition;
        this.limitBytePosition = limitBytePosition;
        this.frameDurationUs = frameDurationUs;
    }

    @Override // unnamed.TimedSource2
    public final long getDuration() {
        return this.durationUs;
    }

    @Override // unnamed.TimedSource2
    public final boolean isReady() {
        return true;
    }

    @Override // unnamed.TimedSource2
    public final SeekPoints snapshotAt(long j) {
        // Only the byte computation uses the converted time; the returned point keeps the
        // requested time j.
        long adjustedTime = this.timeConverter.getAdjustedTimeUs(j);
        long limit = this.limitBytePosition;
        long frameDuration = this.frameDurationUs;
        PlaybackPosition position = new PlaybackPosition(j, SeekUtil.computeSeekPosition(adjustedTime, 0L, this.firstBytePosition, this.lastBytePosition, limit, frameDuration));
        // The same point serves as both the before and the after seek point, so a seek lands at
        // one exact position.
        return new SeekPoints(position, position);
    }
}
