/*
 * Describes one playback window: its media item, optional manifest, seekability, duration, default
 * position and the periods it spans. The static block builds the shared EMPTY_TIMELINE item and
 * PLACEHOLDER_UID, which new windows and setWindow fall back to. setWindow overwrites all fourteen
 * fields in one call, so an instance can be reused. equals and hashCode compare every one of those
 * fields.
 */
package unnamed;

import android.net.Uri;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

public final class TimelineWindow {
    public static final PlayableItem EMPTY_TIMELINE;

    /**
     * A bare Object, so it equals only itself; any two windows still holding this uid compare
     * equal on uid.
     */
    public static final Object PLACEHOLDER_UID;
    public long defaultPositionUs;
    public long durationUs;
    public int firstPeriodIndex;
    public boolean isDynamic;
    public boolean isPlaceholder;
    public boolean isSeekable;
    public int lastPeriodIndex;
    public ClipTransform manifest;
    public Object uid;
    public long elapsedRealtimeEpochOffsetMs;
    /**
     * Starts as EMPTY_TIMELINE, and setWindow replaces a null argument with it.
     */
    public PlayableItem mediaItem = EMPTY_TIMELINE;
    public long presentationStartTimeMs;
    public long windowStartTimeMs;
    public long positionInFirstPeriodUs;

    static {
        TimestampHolder timestampHolder = new TimestampHolder();
        new EntryBuilder();
        List list = Collections.EMPTY_LIST;
        ImmutableSequence emptySequence = ImmutableSequences.EMPTY;
        ImmutableArrayList immutableArrayList = ImmutableArrayList.EMPTY;
        ClipConfig clipConfig = new ClipConfig();
        ClippingConfig clippingConfig = ClippingConfig.DEFAULT;
        Uri uri = Uri.EMPTY;
        // The shared empty item is built from Uri.EMPTY, empty lists and default clip settings.
        EMPTY_TIMELINE = new PlayableItem("androidx.media3.common.Timeline", new PreloadedHolder(timestampHolder), uri != null ? new MediaSourceInfo(uri, null, null, list, immutableArrayList, -9223372036854775807L) : null, new ClipTransform(clipConfig), ItemMetadata.EMPTY, clippingConfig);
        ViewHelpers.checkAllNonNegative(1, 2, 3, 4, 5);
        ViewHelpers.checkAllNonNegative(6, 7, 8, 9, 10);
        Life.toKey(11);
        Life.toKey(12);
        Life.toKey(13);
        Life.toKey(14);
        // Assigned last in the block; the constructor and setWindow both read it.
        PLACEHOLDER_UID = new Object();
    }

    public TimelineWindow() {
        Object obj = PLACEHOLDER_UID;
        this.uid = obj;
    }

    public final boolean hasManifest() {
        return this.manifest != null;
    }

    public final void setWindow(PlayableItem mediaItem, boolean isSeekable, boolean isDynamic, ClipTransform manifest, long defaultPositionUs, long durationUs) {
        Object obj = PLACEHOLDER_UID;
        this.uid = obj;
        // A null item falls back to EMPTY_TIMELINE, so hashCode can dereference mediaItem.
        this.mediaItem = mediaItem != null ? mediaItem : EMPTY_TIMELINE;
        if (mediaItem != null) {
            MediaSourceInfo mediaSourceInfo = mediaItem.sourceInfo;
        }
        // The three time fields are reset to the same constant rather than left over from an
        // earlier window.
        this.presentationStartTimeMs = -9223372036854775807L;
        this.windowStartTimeMs = -9223372036854775807L;
        this.elapsedRealtimeEpochOffsetMs = -9223372036854775807L;
        this.isSeekable = isSeekable;
        this.isDynamic = isDynamic;
        this.manifest = manifest;
        this.defaultPositionUs = defaultPositionUs;
        this.durationUs = durationUs;
        // Both period indices, the offset into the first period and isPlaceholder are reset, so a
        // reused instance keeps nothing from its last window.
        this.firstPeriodIndex = 0;
        this.lastPeriodIndex = 0;
        this.positionInFirstPeriodUs = 0L;
        this.isPlaceholder = false;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Requires the exact class through getClass; uid, mediaItem and manifest are then compared
        // with Objects.equals and the rest by value.
        if (obj == null || !TimelineWindow.class.equals(obj.getClass())) {
            return false;
        }
        TimelineWindow timelineWindow = (TimelineWindow) obj;
        return Objects.equals(this.uid, timelineWindow.uid) && Objects.equals(this.mediaItem, timelineWindow.mediaItem) && Objects.equals(this.manifest, timelineWindow.manifest) && this.presentationStartTimeMs == timelineWindow.presentationStartTimeMs && this.windowStartTimeMs == timelineWindow.windowStartTimeMs && this.elapsedRealtimeEpochOffsetMs == timelineWindow.elapsedRealtimeEpochOffsetMs && this.isSeekable == timelineWindow.isSeekable && this.isDynamic == timelineWindow.isDynamic && this.isPlaceholder == timelineWindow.isPlaceholder && this.defaultPositionUs == timelineWindow.defaultPositionUs && this.durationUs == timelineWindow.durationUs && this.firstPeriodIndex == timelineWindow.firstPeriodIndex && this.lastPeriodIndex == timelineWindow.lastPeriodIndex && this.positionInFirstPeriodUs == timelineWindow.positionInFirstPeriodUs;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Starts from 7 * 31 = 217 plus uid's hash; uid and mediaItem are dereferenced without a
        // null check.
        int uidHash = (this.uid.hashCode() + 217) * 31;
        // Multiplying by 961 (31 * 31) leaves one slot between mediaItem and manifest that
        // contributes 0.
        int mediaItemHash = (this.mediaItem.hashCode() + uidHash) * 961;
        ClipTransform clipTransform = this.manifest;
        int manifestHash = (mediaItemHash + (clipTransform == null ? 0 : clipTransform.hashCode())) * 31;
        long presentationStart = this.presentationStartTimeMs;
        long windowStart = this.windowStartTimeMs;
        long epochOffset = this.elapsedRealtimeEpochOffsetMs;
        // Each long is folded as (int) (v ^ v >>> 32), its high and low halves XORed, and each
        // boolean as 1 or 0, with a factor of 31 between terms. Example: v = 4294967297 (2^32 + 1)
        // folds to 0.
        int flagsHash = ((((((manifestHash + (int) (presentationStart ^ presentationStart >>> 32)) * 31 + (int) (windowStart ^ windowStart >>> 32)) * 31 + (int) (epochOffset ^ epochOffset >>> 32)) * 31
                + (this.isSeekable ? 1 : 0)) * 31 + (this.isDynamic ? 1 : 0)) * 31 + (this.isPlaceholder ? 1 : 0)) * 31;
        long defaultPosition = this.defaultPositionUs;
        long duration = this.durationUs;
        int periodsHash = ((((flagsHash + (int) (defaultPosition ^ defaultPosition >>> 32)) * 31 + (int) (duration ^ duration >>> 32)) * 31 + this.firstPeriodIndex) * 31 + this.lastPeriodIndex) * 31;
        long positionInFirstPeriod = this.positionInFirstPeriodUs;
        // The last term is added without a further multiply.
        return periodsHash + (int) (positionInFirstPeriod ^ positionInFirstPeriod >>> 32);
    }
}
