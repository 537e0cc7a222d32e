/*
 * Wraps a timeline that has exactly one window and one period, and presents it clipped to a start
 * and end position in microseconds. The constructor checks the inputs and clamps the bounds to the
 * window's duration. It stores the start offset, the end, the clipped duration and whether the
 * window stays dynamic. getPeriod and getWindow then fetch index 0 from the wrapped timeline and
 * shift its positions by that stored offset.
 */
package unnamed;

import androidx.media3.common.Timeline;
import androidx.media3.common.AdPlaybackState;
import androidx.media3.exoplayer.source.ForwardingTimeline;
import androidx.media3.exoplayer.source.ClippingMediaSource.IllegalClippingException;

public final class ClippedTimeline extends ForwardingTimeline {
    public final long startOffsetUs;
    public final long endUs;
    public final long durationUs;
    public final boolean isLastWindow;

    /**
     * Clips the single window to [start, end]. An end of Long.MIN_VALUE means up to the window's
     * end. Failure reasons: 2 when end < start, 0 when there is not exactly one window and one
     * period, 1 when a
     * non-zero start is asked of a non-seekable, non-placeholder window.
     */
    public ClippedTimeline(Timeline timeline, long startPositionUs, long endPositionUs) throws IllegalClippingException {
        super(timeline);
        boolean isLast = true;
        if (endPositionUs != Long.MIN_VALUE && endPositionUs < startPositionUs) {
            throw new IllegalClippingException(2, startPositionUs, endPositionUs);
        } else if (timeline.getWindowCount() != 1 || timeline.getPeriodCount() != 1) {
            throw new IllegalClippingException(0);
        } else {
            Timeline.Window window = timeline.getWindow(0, new Timeline.Window(), 0L);
            long start = Math.max(0L, startPositionUs);
            if (!window.isPlaceholder && start != 0L && !window.isSeekable) {
                throw new IllegalClippingException(1);
            } else {
                long end;
                if (endPositionUs == Long.MIN_VALUE) {
                    end = window.durationUs;
                } else {
                    end = Math.max(0L, endPositionUs);
                }

                // The unset-time marker (Long.MIN_VALUE + 1) means the duration is unknown, and
                // then neither bound is clamped. Example: a 10s window with start 12s and end 15s
                // gives end 10s, then start 10s, so the duration is 0.
                if (window.durationUs != -9223372036854775807L) {
                    if (end > window.durationUs) {
                        end = window.durationUs;
                    }

                    if (start > end) {
                        start = end;
                    }
                }

                this.startOffsetUs = start;
                this.endUs = end;
                long duration;
                if (end == -9223372036854775807L) {
                    duration = -9223372036854775807L;
                } else {
                    duration = end - start;
                }

                this.durationUs = duration;
                // The clipped window stays dynamic only if the source is dynamic and the clip
                // reaches the source's end, meaning the end is unset or equals a known window
                // duration. A live window clipped short of its end becomes static.
                if (!window.isDynamic || end != -9223372036854775807L && (window.durationUs == -9223372036854775807L || end != window.durationUs)) {
                    isLast = false;
                }

                this.isLastWindow = isLast;
            }
        }
    }

    @Override
    public final Timeline.Period getPeriod(int periodIndex, Timeline.Period period, boolean setIds) {
        this.timeline.getPeriod(0, period, setIds);
        // The period position is made relative to the clip start. Example: position 0 with offset
        // 3s gives -3s, and a 7s clip then gives a period duration of 7 - (-3) = 10s.
        long position = period.positionInWindowUs - this.startOffsetUs;
        long duration = this.durationUs;
        long periodDuration;
        if (duration != -9223372036854775807L) {
            periodDuration = duration - position;
        } else {
            periodDuration = -9223372036854775807L;
        }

        Object id = period.id;
        Object uid = period.uid;
        // Ad state is dropped, so the clipped period always reports AdPlaybackState.NONE with
        // window index 0.
        AdPlaybackState none = AdPlaybackState.NONE;
        period.set(id, uid, 0, periodDuration, position, none, period.isPlaceholder);
        return period;
    }

    @Override
    public final Timeline.Window getWindow(int windowIndex, Timeline.Window window, long defaultPositionProjectionUs) {
        // The index arguments are ignored, because the constructor guarantees a single window and
        // a single period.
        this.timeline.getWindow(0, window, 0L);
        long position = window.positionInFirstPeriodUs;
        long startOffset = this.startOffsetUs;
        window.positionInFirstPeriodUs = position + startOffset;
        window.durationUs = this.durationUs;
        window.isDynamic = this.isLastWindow;
        // The default position is clamped into [start, end] in source time, then made relative to
        // the clip start. Example: default 1s, start 3s and end 8s give 3s, which becomes 0.
        long defaultPosition = window.defaultPositionUs;
        if (defaultPosition != -9223372036854775807L) {
            long clamped = Math.max(defaultPosition, startOffset);
            window.defaultPositionUs = clamped;
            long end = this.endUs;
            if (end != -9223372036854775807L) {
                clamped = Math.min(clamped, end);
            }

            window.defaultPositionUs = clamped - startOffset;
        }

        // Wall-clock start times move forward by the clip offset converted to milliseconds, unless
        // they are unset.
        long startOffsetMs = CacheUtil.usToMs(startOffset);
        long presentationStart = window.presentationStartTimeMs;
        if (presentationStart != -9223372036854775807L) {
            window.presentationStartTimeMs = presentationStart + startOffsetMs;
        }

        long windowStart = window.windowStartTimeMs;
        if (windowStart != -9223372036854775807L) {
            window.windowStartTimeMs = windowStart + startOffsetMs;
        }

        return window;
    }
}
