/*
 * Base renderer that owns a sample stream and converts between stream time and renderer time using
 * streamOffsetUs. enable attaches the stream, period id and formats, recomputes streamDurationUs
 * from the timeline and then calls onStreamChanged. resetPosition and readSource both use that
 * stream, so enable must run before either of them. readSource shifts sample and format timestamps
 * by the offset and advances readingPositionUs, which isStreamFresh and isSourceReady read.
 * Subclasses supply initialize, onPositionReset and render, and the default supportsFormat accepts
 * only the camera-motion MIME type.
 */
package unnamed;

import androidx.media3.common.Timeline;
import androidx.media3.exoplayer.source.MediaSource;

public abstract class BaseRenderer implements IndexedListener {
    public boolean isStarted;
    public boolean isRecovering;
    public MediaSource.MediaPeriodId mediaPeriodInfo;
    public TimeSource timeSource;
    public RendererSettings configuration;
    public int rendererIndex;
    public PlayerHandle playerId;
    public ClockProvider clock;
    public byte status;
    public SampleInput stream;
    public TrackFormat[] formats;
    public long streamOffsetUs;
    public long lastResetPositionUs;
    public final Object lock = new Object();
    public final byte trackType;
    public final FormatSlot formatHolder;
    public long readingPositionUs;
    public Timeline timeline;
    public long streamDurationUs;

    public BaseRenderer(int trackType) {
        this.trackType = (byte) trackType;
        this.formatHolder = new FormatSlot((byte) 4, false);
        // Long.MIN_VALUE marks the stream as fresh for isStreamFresh. enable replaces it with the
        // start position only while it still holds this value.
        this.readingPositionUs = Long.MIN_VALUE;
        this.timeline = Timeline.EMPTY;
        // This is Long.MIN_VALUE + 1, the same value updateStreamOffset falls back to whenever it
        // can derive no duration. It is kept apart from the Long.MIN_VALUE used for reading
        // positions.
        this.streamDurationUs = -9223372036854775807L;
    }

    // Combines the capability flags, always including 0x80.
    public static int createCapabilities(int formatSupport, int adaptiveSupport, int tunnelingSupport, int extraSupport) {
        // For example, createCapabilities(4, 0, 0, 0) gives 4 | 0x80 = 0x84. The low three bits
        // carry the format support that isFormatSupported and createRendererException read back.
        return formatSupport | adaptiveSupport | tunnelingSupport | 0x80 | extraSupport;
    }

    public static boolean isFormatSupported(int supportFlags, boolean allowExceedsCapabilities) {
        // Only the low three bits count. 0x84 gives 4 and passes. 0x83 gives 3 and passes only
        // when allowExceedsCapabilities is true. 0x80 gives 0 and fails.
        int formatSupport = supportFlags & 7;
        return formatSupport == 4 || allowExceedsCapabilities && formatSupport == 3;
    }

    public final void enable(TrackFormat[] formats, SampleInput stream, long startPositionUs, long offsetUs, MediaSource.MediaPeriodId mediaPeriodId) throws RendererException {
        // enable may only be called while the renderer is not started.
        Checks.checkState(!this.isStarted);
        this.stream = stream;
        this.mediaPeriodInfo = mediaPeriodId;
        // This runs after mediaPeriodInfo is assigned because it looks up that new period in the
        // timeline.
        updateStreamOffset();
        if (this.readingPositionUs == Long.MIN_VALUE) {
            this.readingPositionUs = startPositionUs;
        }
        this.formats = formats;
        this.streamOffsetUs = offsetUs;
        onStreamChanged(formats, startPositionUs, offsetUs, mediaPeriodId);
    }

    public final void resetPosition(long positionUs, boolean joining, boolean sampleStreamIsResetToKeyFrame) throws RendererException {
        // Clearing isStarted makes readSource return -3 instead of -4 at a flag-4 buffer until
        // isStarted is set again.
        this.isStarted = false;
        this.lastResetPositionUs = positionUs;
        this.readingPositionUs = positionUs;
        if (!sampleStreamIsResetToKeyFrame) {
            SampleInput sampleStream = this.stream;
            sampleStream.getClass();
            // The stream works in its own time, so the offset is removed first: position 5_000_000
            // µs with offset 1_000_000 µs calls skipData(4_000_000). A nonzero result is passed on
            // as a key-frame reset.
            sampleStreamIsResetToKeyFrame = sampleStream.skipData(positionUs - this.streamOffsetUs) != 0;
        }
        onPositionReset(positionUs, joining, sampleStreamIsResetToKeyFrame);
    }

    public void setPlaybackSpeed(float playbackSpeed, float cumulativePlayerPlaybackSpeed) throws RendererException {
    }

    public int supportsFormat(TrackFormat format) throws RendererException {
        // Only this MIME type reports format support 4. Every other format gets 0 in the low bits,
        // with 0x80 still set.
        if ("application/x-camera-motion".equals(format.sampleMimeType)) {
            return createCapabilities(4, 0, 0, 0);
        }
        return createCapabilities(0, 0, 0, 0);
    }

    public int getTrackType() {
        return this.trackType;
    }

    public boolean skipSource(long positionUs) {
        return false;
    }

    /**
     * Despite its name, this derives streamDurationUs from the timeline and the current period id;
     * it does not change the offset.
     */
    public final void updateStreamOffset() {
        if (!this.timeline.isEmpty()) {
            MediaSource.MediaPeriodId periodId = this.mediaPeriodInfo;
            if (periodId != null) {
                int periodIndex = this.timeline.getIndexOfPeriod(periodId.periodUid);
                if (periodIndex == -1) {
                    this.streamDurationUs = -9223372036854775807L;
                    return;
                }
                Timeline.Period period = this.timeline.getPeriod(periodIndex, new Timeline.Period(), false);
                this.streamDurationUs = period.durationUs;
                int adGroupIndex = periodId.adGroupIndex;
                // Inside an ad group, the duration is that one ad's duration rather than the
                // period's.
                if (adGroupIndex != -1) {
                    this.streamDurationUs = period.getAdDurationUs(adGroupIndex, periodId.adIndexInAdGroup);
                    return;
                }
                int nextAdGroupIndex = periodId.nextAdGroupIndex;
                // When a later ad group is set, the duration becomes 0 instead of the period
                // duration.
                if (nextAdGroupIndex != -1) {
                    period.getAdGroupTimeUs(nextAdGroupIndex);
                    this.streamDurationUs = 0L;
                }
                return;
            }
        }
        // This is reached when the timeline is empty or no period id is set.
        this.streamDurationUs = -9223372036854775807L;
    }

    @Override
    public void notify(int id, Object metadata) throws RendererException {
    }

    public final RendererException createRendererException(Exception cause, TrackFormat format, boolean isRecoverable, int errorCode) {
        // This format support is reported when format is null, when the call is re-entrant, or
        // when supportsFormat throws.
        int rendererFormatSupport = 4;
        // isRecovering blocks re-entry. If supportsFormat itself builds a renderer exception, the
        // nested call skips the format check instead of recursing.
        if (format != null && !this.isRecovering) {
            this.isRecovering = true;
            try {
                rendererFormatSupport = supportsFormat(format) & 7;
            } catch (RendererException unused) {
            } finally {
                this.isRecovering = false;
            }
        }
        return new RendererException(1, cause, errorCode, getName(), this.rendererIndex, format, rendererFormatSupport, this.mediaPeriodInfo, isRecoverable);
    }

    public void onReset() {
    }

    public long getDurationToProgressUs(long positionUs, long elapsedRealtimeUs) {
        byte b = this.status;
        // Because isReady is always true here, status 1 alone yields 1_000_000 µs; any other
        // status yields 10_000 µs.
        return (b == 1 && (isReady() || isSourceReady())) ? 1000000L : 10000L;
    }

    public PlaybackClock getMediaClock() {
        return null;
    }

    public String getName() {
        return "CameraMotionRenderer";
    }

    public final boolean isStreamFresh() {
        // This is true before the first enable, and again after readSource meets a flag-4 buffer
        // without the require-format bit.
        return this.readingPositionUs == Long.MIN_VALUE;
    }

    public boolean isSourceReady() {
        return isStreamFresh();
    }

    public boolean isReady() {
        return true;
    }

    public void onEnabled(boolean joining, boolean mayRenderStartOfStream) throws RendererException {
    }

    public void onRelease() {
    }

    public void onRecycle() {
    }

    public void onStarted() {
    }

    public void onStopped() {
    }

    public void onStreamChanged(TrackFormat[] formats, long startPositionUs, long offsetUs, MediaSource.MediaPeriodId mediaPeriodId) throws RendererException {
    }

    public void onDisabled() {
    }

    public final int readSource(FormatSlot formatHolder, InputBuffer buffer, int readFlags) {
        // This is bit 1 of readFlags. When it is set, reads leave readingPositionUs untouched.
        boolean requireFormat = (readFlags & 1) != 0;
        SampleInput sampleStream = this.stream;
        sampleStream.getClass();
        int result = sampleStream.readData(formatHolder, buffer, readFlags);
        if (result == -4) {
            // A flag-4 buffer gets no time shift. It resets readingPositionUs to the fresh marker
            // and reports -3 while the renderer is not started.
            if (buffer.isFlagSet(4)) {
                if (!requireFormat) {
                    this.readingPositionUs = Long.MIN_VALUE;
                }
                return this.isStarted ? -4 : -3;
            }
            // This converts stream time to renderer time: a sample at 200_000 µs with offset
            // 1_000_000 µs is stamped 1_200_000 µs. readingPositionUs keeps the largest such time.
            long timeUs = buffer.timeUs + this.streamOffsetUs;
            buffer.timeUs = timeUs;
            if (!requireFormat) {
                this.readingPositionUs = Math.max(this.readingPositionUs, timeUs);
            }
            return result;
        }
        if (result == -5) {
            TrackFormat format = (TrackFormat) formatHolder.secondary;
            format.getClass();
            long subsampleOffsetUs = format.subsampleOffsetUs;
            // A Long.MAX_VALUE subsample offset is left alone. Any other value is shifted by the
            // stream offset in a rebuilt format stored back into the holder.
            if (subsampleOffsetUs != Long.MAX_VALUE) {
                FormatBuilder buildUpon = format.buildUpon();
                buildUpon.subsampleOffsetUs = subsampleOffsetUs + this.streamOffsetUs;
                formatHolder.secondary = new TrackFormat(buildUpon);
            }
        }
        return result;
    }

    public abstract void initialize();

    public abstract void onPositionReset(long positionUs, boolean joining, boolean sampleStreamIsResetToKeyFrame) throws RendererException;

    public abstract void render(long positionUs, long elapsedRealtimeUs) throws RendererException;
}
