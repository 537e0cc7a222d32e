/*
 * Nothing in the class assigns the fields after construction, so they hold only what Gson writes
 * from the response. Each getter can therefore return null for a key the server omitted. Boxed
 * Boolean and Integer keep "absent" apart from false or zero.
 */
package unnamed;

import java.util.Date;

/** A Misskey announcement as admin/announcements/list gives it (Gson reads the fields by name). */
public final class AnnouncementDto {
    /**
     * null is not a compile-time constant, so the getters read the field each time and see the
     * value Gson wrote, not an inlined null.
     */
    private final String id = null;
    private final String title = null;
    private final String text = null;
    private final Boolean isActive = null;
    private final String imageUrl = null;
    private final String display = null;
    private final String icon = null;
    private final Boolean needsConfirmation = null;
    private final Boolean forYou = null;
    private final Boolean isRead = null;
    private final Integer displayOrder = null;
    private final Date createdAt = null;
    private final Date updatedAt = null;

    public final String getId() {
        return this.id;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getText() {
        return this.text;
    }

    public final Boolean getIsActive() {
        return this.isActive;
    }

    public final String getImageUrl() {
        return this.imageUrl;
    }

    public final String getDisplay() {
        return this.display;
    }

    public final String getIcon() {
        return this.icon;
    }

    public final Boolean getNeedsConfirmation() {
        return this.needsConfirmation;
    }

    public final Boolean getForYou() {
        return this.forYou;
    }

    public final Boolean getIsRead() {
        return this.isRead;
    }

    public final Integer getDisplayOrder() {
        return this.displayOrder;
    }

    public final Date getCreatedAt() {
        return this.createdAt;
    }

    public final Date getUpdatedAt() {
        return this.updatedAt;
    }
}
