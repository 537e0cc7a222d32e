/*
 * Immutable record holding an id, a domain, a nullable trendable flag, a review-required flag and
 * a nullable review date. equals and hashCode cover all five fields.
 */
package unnamed;

import java.util.Date;

public final class TrendPublisher {
    public final String id;
    public final String domain;
    public final Boolean trendable;
    public final boolean requiresReview;
    public final Date reviewedAt;

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TrendPublisher)) {
            return false;
        }
        TrendPublisher pub2 = (TrendPublisher) obj;
        // id, domain, trendable and reviewedAt are compared null-safely; requiresReview is
        // compared by value.
        if (!Objects2.equalsNullSafe(this.id, pub2.id)) {
            return false;
        }
        if (!Objects2.equalsNullSafe(this.domain, pub2.domain)) {
            return false;
        }
        if (!Objects2.equalsNullSafe(this.trendable, pub2.trendable)) {
            return false;
        }
        if (this.requiresReview != pub2.requiresReview) {
            return false;
        }
        if (!Objects2.equalsNullSafe(this.reviewedAt, pub2.reviewedAt)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        Boolean bl;
        // id and domain are dereferenced directly, so hashing needs both to be non-null. The hash
        // chains id, domain, trendable, requiresReview and reviewedAt with multiplier 31, where a
        // null trendable or reviewedAt adds 0.
        int hash = this.id.hashCode() * 31;
        hash = hash + this.domain.hashCode();
        bl = this.trendable;
        int resInt = ((hash * 31) + ((bl != null) ? bl.hashCode() : 0)) * 31;
        boolean bl2 = this.requiresReview;
        resInt = StringFormatter.hashBoolean(resInt, 31, bl2);
        Date date = this.reviewedAt;
        resInt = resInt + ((date != null) ? date.hashCode() : 0);
        return resInt;
    }

    /**
     * A null review date prints as "null".
     */
    public final String toString() {
        String s = "TrendPublisher(id=" + this.id;
        s += ", domain=" + this.domain;
        s += ", trendable=" + this.trendable;
        s += ", requiresReview=" + this.requiresReview;
        s += ", reviewedAt=" + this.reviewedAt;
        s += ")";

        return s;
    }

    /**
     * The Date is stored as given, not copied, so later changes to the object passed in appear in
     * reviewedAt.
     */
    public TrendPublisher(String id, String domain, Boolean trendable, boolean requiresReview, Date reviewedAt) {
        this.id = id;
        this.domain = domain;
        this.trendable = trendable;
        this.requiresReview = requiresReview;
        this.reviewedAt = reviewedAt;
    }
}
