/*
 * Read-only model of an announcement decoded by Gson: an id, content, a start/end window,
 * publication and update stamps, and a nested PleromaAnnouncementExtra. Every field starts null
 * and stays null when its key is missing. Times are kept as the raw strings the JSON carried, so
 * callers must parse them. equals, hashCode and toString all cover the same eight fields in
 * declaration order, so equal announcements hash alike.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

public final class PleromaAnnouncement {

    private final String id = null;

    private final String content = null;

    /**
     * Snake_case keys are mapped explicitly, while id, content and pleroma match their JSON names
     * unchanged.
     */
    @SerializedName("starts_at")
    private final String startsAt = null;

    @SerializedName("ends_at")
    private final String endsAt = null;

    /**
     * Boxed, so a missing all_day stays null and can be told apart from false.
     */
    @SerializedName("all_day")
    private final Boolean allDay = null;

    @SerializedName("published_at")
    private final String publishedAt = null;

    @SerializedName("updated_at")
    private final String updatedAt = null;

    /**
     * The nested object under the pleroma key; null when the JSON has none.
     */
    private final PleromaAnnouncementExtra pleroma = null;

    public final Boolean getAllDay() {
        return allDay;
    }

    public final String getContent() {
        return content;
    }

    public final String getEndsAt() {
        return endsAt;
    }

    public final String getId() {
        return id;
    }

    public final PleromaAnnouncementExtra getPleroma() {
        return pleroma;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof PleromaAnnouncement)) {
            return false;
        }
        // Fields are compared in declaration order, and the first mismatch returns false at once.
        PleromaAnnouncement n = (PleromaAnnouncement) o;
        if (!Objects2.equalsNullSafe(this.id, n.id)) {
            return false;
        }
        if (!Objects2.equalsNullSafe(this.content, n.content)) {
            return false;
        }
        if (!Objects2.equalsNullSafe(this.startsAt, n.startsAt)) {
            return false;
        }
        if (!Objects2.equalsNullSafe(this.endsAt, n.endsAt)) {
            return false;
        }
        if (!Objects2.equalsNullSafe(this.allDay, n.allDay)) {
            return false;
        }
        if (!Objects2.equalsNullSafe(this.publishedAt, n.publishedAt)) {
            return false;
        }
        if (!Objects2.equalsNullSafe(this.updatedAt, n.updatedAt)) {
            return false;
        }
        if (!Objects2.equalsNullSafe(this.pleroma, n.pleroma)) {
            return false;
        }
        return true;
    }

    public final String getPublishedAt() {
        return publishedAt;
    }

    public final String getStartsAt() {
        return startsAt;
    }

    public final String getUpdatedAt() {
        return updatedAt;
    }

    @Override
    public final int hashCode() {
        int idHash;
        int pleromaHash = 0;
        String id = this.id;
        if (id != null) {
            idHash = id.hashCode();
        } else {
            idHash = 0;
        }
        // Each step multiplies by 31 and adds the next field's hash, with nulls counting as 0. For
        // example, with only id set to hash h, the total is h*31^7 in int arithmetic, which wraps
        // silently.
        int i2 = (idHash * 31 + (this.content == null ? 0 : this.content.hashCode())) * 31 + (this.startsAt == null ? 0 : this.startsAt.hashCode());
        int i3 = (i2 * 31 + (this.endsAt == null ? 0 : this.endsAt.hashCode())) * 31 + (this.allDay == null ? 0 : this.allDay.hashCode());
        int i4 = (i3 * 31 + (this.publishedAt == null ? 0 : this.publishedAt.hashCode())) * 31 + (this.updatedAt == null ? 0 : this.updatedAt.hashCode());
        PleromaAnnouncementExtra pleroma = this.pleroma;
        if (pleroma != null) {
            pleromaHash = pleroma.hashCode();
        }
        return i4 * 31 + pleromaHash;
    }

    @Override
    public final String toString() {
        String id = this.id;
        String content = this.content;
        String startsAt = this.startsAt;
        String endsAt = this.endsAt;
        Boolean allDay = this.allDay;
        String publishedAt = this.publishedAt;
        String updatedAt = this.updatedAt;
        PleromaAnnouncementExtra pleroma = this.pleroma;
        // The first pieces go through Strings.startBuilder and the next ones through
        // Strings.appendFields. allDay and the later fields are appended directly, where
        // StringBuilder writes a null field as the text null.
        StringBuilder builder = Strings.startBuilder("PleromaAnnouncement(id=", id, ", content=", content, ", startsAt=");
        Strings.appendFields(builder, startsAt, ", endsAt=", endsAt, ", allDay=");
        builder.append(allDay);
        builder.append(", publishedAt=");
        builder.append(publishedAt);
        builder.append(", updatedAt=");
        builder.append(updatedAt);
        builder.append(", pleroma=");
        builder.append(pleroma);
        builder.append(")");
        return builder.toString();
    }
}
