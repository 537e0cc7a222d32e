/*
 * Describes a moderation notification item. Its identity is only id and createdAt: the mutable
 * display fields are left out of equals, hashCode and toString, so two items that differ only in
 * text compare equal.
 */
package unnamed;

import java.util.Date;

public final class ModerationItem {
    public final String id;
    public final Date createdAt;

    /** What AdminNotifier shows of an item (null where the item has none). */
    public String title;
    public String text;
    public String bigText;
    public String avatar;
    public Date date;
    public AdminRoute route;
    /** A sign-up's handle when its notification offers Approve. */
    public String approvalKey;

    /**
     * Delegates to the two-argument constructor, which checks the id, and then fills the display
     * fields. date starts as the same Date object as createdAt.
     */
    public ModerationItem(String id, String title, String text, String bigText, String avatar, Date createdAt,
            AdminRoute route, String approvalKey) {
        this(id, createdAt);
        this.title = title;
        this.text = text;
        this.bigText = bigText;
        this.avatar = avatar;
        this.date = createdAt;
        this.route = route;
        this.approvalKey = approvalKey;
    }

    public ModerationItem(String id, Date createdAt) {
        // getClass throws NullPointerException on a null id, so id is never null; hashCode relies
        // on this.
        id.getClass();
        this.id = id;
        this.createdAt = createdAt;
    }

    public final String getId() {
        return id;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof ModerationItem)) {
            return false;
        } else {
            ModerationItem item = (ModerationItem) other;
            // Both comparisons are null-safe, so two items with the same id and null createdAt are
            // equal.
            if (!DrawerUtils.equalsNullSafe(this.id, item.id)) {
                return false;
            } else {
                return DrawerUtils.equalsNullSafe(this.createdAt, item.createdAt);
            }
        }
    }

    @Override
    public final int hashCode() {
        // With an id hash of h, the result is 31h when createdAt is null and 31h plus createdAt's
        // hash otherwise, which matches equals.
        int result = this.id.hashCode() * 31;
        Date createdAt = this.createdAt;
        if (createdAt == null) {
            return result;
        }

        return createdAt.hashCode() + result;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("ModerationItem(id=");
        builder.append(this.id);
        builder.append(", createdAt=");
        builder.append(this.createdAt);
        builder.append(")");
        return builder.toString();
    }
}
