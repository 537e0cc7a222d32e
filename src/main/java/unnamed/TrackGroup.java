/*
 * Holds a group id and an array of SchemeData entries kept in a fixed order, and moves both
 * through a Parcel. The array constructor sorts the entries with this object's own compare.
 * Because equals compares the arrays position by position, equality then does not depend on the
 * order callers supplied. The Parcel constructor reads entries back in the written order, which
 * was already sorted, and does not sort again.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;
import java.util.Comparator;
import java.util.Objects;
import java.util.UUID;

import androidx.media3.common.C;
import androidx.media3.common.DrmInitData.SchemeData;

public final class TrackGroup implements Comparator, Parcelable {
    public static final Parcelable.Creator<TrackGroup> CREATOR = new ParcelableCreator((byte) 11);
    public final int count;
    public final String groupId;
    /**
     * Filled lazily by hashCode, where 0 means not yet computed. A hash that really is 0 is
     * therefore recomputed on every call.
     */
    public int cachedHash;
    public final SchemeData[] tracks;

    public TrackGroup(Parcel parcel) {
        this.groupId = parcel.readString();
        this.tracks = (SchemeData[]) parcel.createTypedArray(SchemeData.CREATOR);
        String str = CacheUtil.TAG;
        this.count = this.tracks.length;
    }

    public TrackGroup(String id, boolean clone, SchemeData... tracks) {
        this.groupId = id;
        // Without clone, the caller's own array is stored and reordered in place by the sort
        // below.
        if (clone) {
            tracks = (SchemeData[]) tracks.clone();
        }
        this.tracks = tracks;
        this.count = tracks.length;

        Arrays.sort(this.tracks, this);
    }

    // Items carrying the special UUID are sorted after all others.
    @Override
    public final int compare(Object lhs, Object rhs) {
        SchemeData first = (SchemeData) lhs;
        SchemeData second = (SchemeData) rhs;
        UUID uuid = C.UUID_NIL;
        return uuid.equals(first.uuid) ? !uuid.equals(second.uuid) ? 1 : 0 : first.uuid.compareTo(second.uuid);
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || TrackGroup.class != obj.getClass()) {
            return false;
        }
        TrackGroup trackGroup = (TrackGroup) obj;
        return Objects.equals(this.groupId, trackGroup.groupId) && Arrays.equals(this.tracks, trackGroup.tracks);
    }

    @Override
    public final int hashCode() {
        if (this.cachedHash == 0) {
            String str = this.groupId;
            this.cachedHash = Arrays.hashCode(this.tracks) + (str == null ? 0 : str.hashCode()) * 31;
        }
        return this.cachedHash;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.groupId);
        parcel.writeTypedArray(this.tracks, 0);
    }

    public final TrackGroup withGroupId(String id) {
        // Returns this when the id is unchanged. Otherwise the new group shares this array, and
        // re-sorting an already sorted array with a stable sort leaves it as it is.
        return Objects.equals(this.groupId, id) ? this : new TrackGroup(id, false, this.tracks);
    }
}
