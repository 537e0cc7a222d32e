/*
 * A record of a trending publisher mapped by Gson: id, domain, trendable flag, review date and
 * review-required flag. The fields are read through getters, and equality and hashing cover all
 * five.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;
import java.util.Date;

public final class TrendPublisher2 {
    private String domain;
    private String id;
    /**
     * Gson maps the JSON key requires_review onto this field. Fields without an annotation use
     * their own names as keys.
     */
    @SerializedName("requires_review")
    private Boolean requiresReview;
    @SerializedName("reviewed_at")
    private Date reviewedAt;
    /**
     * Boxed for the same reason, so an absent value stays distinguishable from false.
     */
    private Boolean trendable;

    public final String getDomain() {
        return this.domain;
    }


    public final String getId() {
        return this.id;
    }


    public final Boolean getRequiresReview() {
        return this.requiresReview;
    }


    public final Date getReviewedAt() {
        return this.reviewedAt;
    }


    public final Boolean getTrendable() {
        return this.trendable;
    }


    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TrendPublisher2)) {
            return false;
        }
        TrendPublisher2 trendPublisher = (TrendPublisher2) obj;
        return DrawerUtils.equalsNullSafe(this.id, trendPublisher.id) && DrawerUtils.equalsNullSafe(this.domain, trendPublisher.domain) && DrawerUtils.equalsNullSafe(this.trendable, trendPublisher.trendable) && DrawerUtils.equalsNullSafe(this.reviewedAt, trendPublisher.reviewedAt) && DrawerUtils.equalsNullSafe(this.requiresReview, trendPublisher.requiresReview);
    }


    @Override
    public int hashCode() {
        // The fold covers id, domain, trendable, reviewedAt and requiresReview in that order,
        // multiplying by 31 at each step. A null boxed flag or date adds 0.
        int d = StringUtils.addHash(this.id.hashCode() * 31, 31, this.domain);
        Boolean bool = this.trendable;
        int hashCode = (d + (bool == null ? 0 : bool.hashCode())) * 31;
        Date date = this.reviewedAt;
        int hashCode2 = (hashCode + (date == null ? 0 : date.hashCode())) * 31;
        Boolean bool2 = this.requiresReview;
        return hashCode2 + (bool2 != null ? bool2.hashCode() : 0);
    }


    @Override
    public String toString() {
        // The text is labelled MastodonTrendPublisher rather than the class's own name, so logs
        // show that label.
        return "MastodonTrendPublisher(id=" + this.id + ", domain=" + this.domain + ", trendable=" + this.trendable + ", reviewedAt=" + this.reviewedAt + ", requiresReview=" + this.requiresReview + ")";
    }

}
