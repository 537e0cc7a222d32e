/*
 * Immutable pairing of a status with its trend moderation data: whether the status requires
 * review, and an optional trendable flag.
 */
package unnamed;

import com.fenbevex.tusky.entity.Status;

public final class TrendingPost {
    public final Status status;
    public final boolean requiresReview;
    /**
     * Nullable; equals compares it null-safely and hashCode adds 0 when it is null.
     */
    public final Boolean trendable;

    public TrendingPost(Status status, boolean requiresReview, Boolean trendable) {
        this.status = status;
        this.requiresReview = requiresReview;
        this.trendable = trendable;
    }

    @Override
    public boolean equals(Object o) {
        if(this == o) {
            return true;
        }
        if(!(o instanceof TrendingPost)) {
            return false;
        }
        // status is compared with equals directly, so this call fails if status is null.
        if(!this.status.equals(((TrendingPost)o).status)) {
            return false;
        }
        if(this.requiresReview != ((TrendingPost)o).requiresReview) {
            return false;
        }
        return DrawerUtils.equalsNullSafe(this.trendable, ((TrendingPost)o).trendable);
    }

    @Override
    public int hashCode() {
        // Multiplies the status hash by 31 and folds in requiresReview; the trendable hash is then
        // added without a further multiply.
        int result = HashFold.mixBoolean(this.status.hashCode() * 0x1F, 0x1F, this.requiresReview);
        Boolean trendable = this.trendable;
        return result + (trendable == null ? 0 : trendable.hashCode());
    }

    @Override
    public String toString() {
        return "TrendingPost(status=" + this.status + ", requiresReview=" + this.requiresReview + ", trendable=" + this.trendable + ")";
    }
}
