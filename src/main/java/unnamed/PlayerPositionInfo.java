/*
 * Immutable snapshot of a playback position: window and period indices with their uids, item and
 * tag, the position and content position in milliseconds, and the ad group and ad indices. It
 * provides field-by-field equality and a hash over the same nine fields. The text form shows ad
 * details only when an ad group is set.
 */
package unnamed;

import java.util.Objects;

public final class PlayerPositionInfo {
    public final int adGroupIndex;
    public final int adIndex;
    public final long contentPositionMs;
    public final Object periodUid;
    public final int periodIndex;
    public final long positionMs;
    public final Object tag;
    public final PlayableItem mediaItem;
    public final int windowIndex;

    static {
        ValueLists.of(0, 1, 2, 3, 4);
        IndexMath.keyFor(5);
        IndexMath.keyFor(6);
    }

    public PlayerPositionInfo(Object periodUid, int windowIndex, PlayableItem mediaItem, Object tag, int periodIndex, long positionMs, long contentPositionMs, int adGroupIndex, int adIndex) {
        // Negative window or period indices are rejected when the object is built; the ad indices
        // are not checked.
        Checks.checkArgument(windowIndex >= 0);
        Checks.checkArgument(periodIndex >= 0);
        this.periodUid = periodUid;
        this.windowIndex = windowIndex;
        this.mediaItem = mediaItem;
        this.tag = tag;
        this.periodIndex = periodIndex;
        this.positionMs = positionMs;
        this.contentPositionMs = contentPositionMs;
        this.adGroupIndex = adGroupIndex;
        this.adIndex = adIndex;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Requires the exact same class, so a subclass never equals an instance of this class.
        if (obj == null || PlayerPositionInfo.class != obj.getClass()) {
            return false;
        }
        PlayerPositionInfo playbackPosition = (PlayerPositionInfo) obj;
        // Primitive fields are compared first; the media item, period uid and tag go through
        // Objects.equals, so two nulls count as equal.
        if (this.windowIndex != playbackPosition.windowIndex || this.periodIndex != playbackPosition.periodIndex || this.positionMs != playbackPosition.positionMs || this.contentPositionMs != playbackPosition.contentPositionMs || this.adGroupIndex != playbackPosition.adGroupIndex || this.adIndex != playbackPosition.adIndex || !Objects.equals(this.mediaItem, playbackPosition.mediaItem) || !Objects.equals(this.periodUid, playbackPosition.periodUid) || !Objects.equals(this.tag, playbackPosition.tag)) {
            return false;
        }
        return true;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Hashes the same nine fields that equals compares, in constructor order.
        return Objects.hash(this.periodUid, Integer.valueOf(this.windowIndex), this.mediaItem, this.tag, Integer.valueOf(this.periodIndex), Long.valueOf(this.positionMs), Long.valueOf(this.contentPositionMs), Integer.valueOf(this.adGroupIndex), Integer.valueOf(this.adIndex));
    }

    @Override // java.lang.Object
    public final String toString() {
        // The mediaItem label prints the window index. Example: window 2, period 3, position 1500
        // and adGroupIndex -1 give "mediaItem=2, period=3, pos=1500".
        String str = "mediaItem=" + this.windowIndex + ", period=" + this.periodIndex + ", pos=" + this.positionMs;
        int i = this.adGroupIndex;
        // An ad group index of -1 leaves out the content position and ad fields.
        if (i == -1) {
            return str;
        }
        return new StringBuilder(str).append(", contentPos=").append(this.contentPositionMs).append(", adGroup=").append(i).append(", ad=").append(this.adIndex).toString();
    }
}
