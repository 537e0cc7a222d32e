/*
 * Gson model of a status scheduled for later posting: its id, its time (JSON "scheduled_at"), its
 * status parameters and its media attachments (JSON "media_attachments"). Equality, hash and text
 * cover all four fields. Only id is checked for non-null in the constructor.
 */
package unnamed;

import com.fenbevex.tusky.entity.Attachment;

import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;

public final class ScheduledStatus {
    private final String id;
    @SerializedName("scheduled_at")
    private final String scheduledAt;
    private final com.fenbevex.tusky.entity.StatusParams params;
    @SerializedName("media_attachments")
    private final ArrayList<Attachment> mediaAttachments;

    public ScheduledStatus(String id, String scheduledAt, com.fenbevex.tusky.entity.StatusParams params, ArrayList mediaAttachments) {
        id.getClass();
        this.id = id;
        this.scheduledAt = scheduledAt;
        this.params = params;
        this.mediaAttachments = mediaAttachments;
    }

    public final String getId() {
        return this.id;
    }

    /**
     * Returns the stored list itself, so changes made by a caller show up in this object.
     */
    public final ArrayList getMediaAttachments() {
        return this.mediaAttachments;
    }

    public final com.fenbevex.tusky.entity.StatusParams getParams() {
        return this.params;
    }

    public final String getScheduledAt() {
        return this.scheduledAt;
    }

    public final boolean equals(Object here) {
        if (this == here) return true;
        if (!(here instanceof ScheduledStatus)) return false;
        ScheduledStatus there = (ScheduledStatus)here;
        if (!DrawerUtils.equalsNullSafe(this.id, there.id)) return false;
        if (!DrawerUtils.equalsNullSafe(this.scheduledAt, there.scheduledAt)) return false;
        if (!DrawerUtils.equalsNullSafe(this.params, there.params)) return false;
        if (!DrawerUtils.equalsNullSafe(this.mediaAttachments, there.mediaAttachments)) return false;
        return true;
    }

    public final int hashCode() {
        // Fields are hashed in equals order (id, scheduledAt, params, mediaAttachments) with
        // multiplier 31; a null params or attachment list adds 0.
        int hash = this.id.hashCode() * 31;
        hash = StringHelpers.hashStep(hash, 31, this.scheduledAt);
        hash = (hash+(this.params == null ? 0 : this.params.hashCode())) * 31;
        return hash + (this.mediaAttachments == null ? 0 : this.mediaAttachments.hashCode());
    }

    public final String toString() {
        String str1 = this.id;
        String str2 = this.scheduledAt;
        com.fenbevex.tusky.entity.StatusParams params = this.params;
        ArrayList media = this.mediaAttachments;

        // The result reads like ScheduledStatus(id=7, scheduledAt=..., params=...,
        // mediaAttachments=[]).
        StringBuilder sb = StringHelpers.startBuilder("ScheduledStatus(id=", str1, ", scheduledAt=", str2, ", params=");
        sb.append(params);
        sb.append(", mediaAttachments=");
        sb.append(media);
        sb.append(")");
        return sb.toString();
    }
}
