/*
 * Gson-mapped instance statistics with three nullable counts for users, statuses and domains,
 * exposed through getters and compared, hashed and printed field by field.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

public final class GtsInstanceStats {
    /**
     * The fields start null. Gson sets them by reflection from the user_count, status_count and
     * domain_count keys, and a key missing from the JSON leaves its field null.
     */
    @SerializedName("user_count")
    private final Long userCount = null;
    @SerializedName("status_count")
    private final Long statusCount = null;
    @SerializedName("domain_count")
    private final Long domainCount = null;

    public final Long getDomainCount() {
        return domainCount;
    }

    public final Long getStatusCount() {
        return statusCount;
    }

    public final Long getUserCount() {
        return userCount;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }

        if (!(object instanceof GtsInstanceStats)) {
            return false;
        }

        GtsInstanceStats other = (GtsInstanceStats) object;
        // Two instances are equal only when all three counts match under Objects2.areEqual.
        if (!Objects2.areEqual(userCount, other.userCount)) {
            return false;
        }

        if (!Objects2.areEqual(statusCount, other.statusCount)) {
            return false;
        }

        if (!Objects2.areEqual(domainCount, other.domainCount)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // A null count hashes as 0. For example, userCount 2, statusCount 3 and domainCount null
        // give (2 * 31 + 3) * 31 + 0 = 2015.
        int userValue;
        if (userCount == null) {
            userValue = 0;
        } else {
            userValue = userCount.hashCode();
        }

        int statusValue;
        if (statusCount == null) {
            statusValue = 0;
        } else {
            statusValue = statusCount.hashCode();
        }

        int domainValue;
        if (domainCount == null) {
            domainValue = 0;
        } else {
            domainValue = domainCount.hashCode();
        }

        return ((userValue * 31 + statusValue) * 31) + domainValue;
    }

    @Override
    public final String toString() {
        Long userCount = this.userCount;
        Long statusCount = this.statusCount;
        Long domainCount = this.domainCount;
        return "GtsInstanceStats(userCount=" + userCount + ", statusCount=" + statusCount + ", domainCount=" + domainCount + ")";
    }
}
