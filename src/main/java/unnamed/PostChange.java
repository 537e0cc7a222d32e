/*
 * Immutable record of a change to a post: whether it was deleted, an optional sensitive flag and
 * an optional visibility. copy derives a new record from an existing one under a bitmask. The
 * empty constructor gives deleted false with both optional values null.
 */
package unnamed;

import com.fenbevex.tusky.entity.Status;

public final class PostChange {
    public final boolean deleted;
    public final Status.Visibility visibility;
    public final Boolean sensitive;

    /**
     * Each set bit of mask keeps the original's value for that field (1: deleted, 2: sensitive,
     * 4: visibility); otherwise deleted becomes true and the others take the given values.
     */
    public static PostChange copy(PostChange original, Boolean sensitive, Status.Visibility visibility, int mask) {
        // Example: mask 6 keeps the original's sensitive and visibility, but bit 1 is clear, so
        // deleted becomes true whatever the original held; mask 7 returns an equal copy.
        boolean deleted = (mask & 1) != 0 ? original.deleted : true;
        Boolean newSensitive = (mask & 2) != 0 ? original.sensitive : sensitive;
        Status.Visibility newVisibility = (mask & 4) != 0 ? original.visibility : visibility;
        return new PostChange(deleted, newSensitive, newVisibility);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PostChange)) {
            return false;
        }
        PostChange postChange = (PostChange) obj;
        if (this.deleted == postChange.deleted && DrawerUtils.equalsNullSafe(this.sensitive, postChange.sensitive) && this.visibility == postChange.visibility) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int hash = Boolean.hashCode(this.deleted) * 31;
        Boolean sensitive = this.sensitive;
        // Boolean.hashCode gives 1231 for true and 1237 for false, so the default instance hashes
        // to 1237 * 31 * 31 = 1,188,757.
        return ((hash + (sensitive == null ? 0 : sensitive.hashCode())) * 31) + (this.visibility == null ? 0 : this.visibility.hashCode());
    }

    @Override
    public final String toString() {
        return "PostChange(deleted=" + this.deleted + ", sensitive=" + this.sensitive + ", visibility=" + this.visibility + ")";
    }

    public PostChange() {
        this(false, null, null);
    }

    public PostChange(boolean deleted, Boolean sensitive, Status.Visibility visibility) {
        this.deleted = deleted;
        this.sensitive = sensitive;
        this.visibility = visibility;
    }
}
