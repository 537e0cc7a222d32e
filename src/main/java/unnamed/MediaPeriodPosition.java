/*
 * Tracks one playback position by window index, window sequence number and, for ads only, the ad's
 * MediaPeriodId. The sequence number is kept in timeUs and is -1 when there is no period id.
 * isCompatible compares an event's period with this position, and updateIndex remaps the window
 * index when the timeline changes. The Window and Period scratch objects belong to the shared
 * PlaybackSessionManager and are overwritten by each updateIndex call.
 */
package unnamed;

import androidx.media3.common.Timeline;
import androidx.media3.exoplayer.source.MediaSource;

public final class MediaPeriodPosition {
    public boolean isPrepared;
    public boolean isSeeking;
    public final PlaybackSessionManager timeline;
    public final String id;
    public int index;
    public long timeUs;
    public MediaSource.MediaPeriodId mediaPeriodId;

    public MediaPeriodPosition(PlaybackSessionManager $this, String id, int index, MediaSource.MediaPeriodId mediaPeriodId) {
        this.timeline = $this;
        this.id = id;
        this.index = index;
        this.timeUs = (mediaPeriodId == null) ? -1L : mediaPeriodId.windowSequenceNumber;
        // Only ad period ids are kept; for content periods mediaPeriodId stays null, which makes
        // isCompatible return false once the sequence-number check has not already decided.
        if (mediaPeriodId != null && mediaPeriodId.isAd()) {
            this.mediaPeriodId = mediaPeriodId;
        }
    }

    public final boolean isCompatible(PlaybackPositionPair pos) {
        MediaSource.MediaPeriodId eventPeriod = pos.oldWindow;
        Timeline eventTimeline = pos.oldPeriod;
        boolean compatible;
        // Without an event period id, the result depends only on whether the window indices
        // differ.
        if (eventPeriod == null) {
            if (this.index != pos.oldPeriodIndex) {
                compatible = true;
                return compatible;
            }

            compatible = false;
        } else {
            if (this.timeUs == -1L) {
                return false;
            }

            // A higher event window sequence number returns true at once; an equal or lower one
            // needs the stored ad id.
            if (eventPeriod.windowSequenceNumber > this.timeUs) {
                return true;
            }

            if (this.mediaPeriodId == null) {
                return false;
            }

            int adGroupIndex = this.mediaPeriodId.adGroupIndex;
            int eventPeriodIndex = eventTimeline.getIndexOfPeriod(eventPeriod.periodUid);
            int periodIndex = eventTimeline.getIndexOfPeriod(this.mediaPeriodId.periodUid);
            if (eventPeriod.windowSequenceNumber >= this.mediaPeriodId.windowSequenceNumber && eventPeriodIndex >= periodIndex) {
                if (eventPeriodIndex > periodIndex) {
                    return true;
                }

                if (eventPeriod.isAd()) {
                    int eventAdGroupIndex = eventPeriod.adGroupIndex;
                    int eventAdIndex = eventPeriod.adIndexInAdGroup;
                    // Example: with a stored ad at group 1, ad 0, an event in the same period at
                    // group 1, ad 1 returns true, while group 1, ad 0 or group 0 returns false.
                    if (eventAdGroupIndex > adGroupIndex || eventAdGroupIndex == adGroupIndex && eventAdIndex > this.mediaPeriodId.adIndexInAdGroup) {
                        return true;
                    }

                    compatible = false;
                    return compatible;
                }

                // A content event returns true when it has no next ad group (-1) or its next ad
                // group comes after the stored one.
                if (eventPeriod.nextAdGroupIndex == -1 || eventPeriod.nextAdGroupIndex > adGroupIndex) {
                    return true;
                }

                compatible = false;
                return compatible;
            }

            compatible = false;
        }

        return compatible;
    }

    public final boolean updateIndex(Timeline oldTimeline, Timeline newTimeline) {
        int newTimelineIndex = this.index;
        // An index still inside the old timeline is remapped through the first of its periods that
        // still exists in the new timeline; an index past the old timeline is kept only if it fits
        // the new one.
        resolve: {
            if (newTimelineIndex < oldTimeline.getWindowCount()) {
                PlaybackSessionManager query = this.timeline;
                Timeline.Window window = query.window;
                oldTimeline.getWindow(newTimelineIndex, window);
                for (int periodIndex = window.firstPeriodIndex; periodIndex <= window.lastPeriodIndex; periodIndex++) {
                    int newPeriodIndex = newTimeline.getIndexOfPeriod(oldTimeline.getUidOfPeriod(periodIndex));
                    if (newPeriodIndex != -1) {
                        newTimelineIndex = newTimeline.getPeriod(newPeriodIndex, query.period, false).windowIndex;
                        break resolve;
                    }
                }
                // None of the window's periods remain in the new timeline, so the position is
                // dropped.
                newTimelineIndex = -1;
            } else if (newTimelineIndex >= newTimeline.getWindowCount()) {
                newTimelineIndex = -1;
            }
        }

        this.index = newTimelineIndex;
        // The position survives when it still has a window and, for ads, the ad's period is still
        // in the new timeline.
        if (newTimelineIndex != -1) {
            MediaSource.MediaPeriodId periodId = this.mediaPeriodId;
            if (periodId == null || newTimeline.getIndexOfPeriod(periodId.periodUid) != -1) {
                return true;
            }
        }
        return false;
    }
}
