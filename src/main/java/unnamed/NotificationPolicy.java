/*
 * Gson-mapped notification policy holding five string settings read from snake_case JSON keys and
 * a summary of pending counts, compared by value. equals passes each field pair to jl3.c, while
 * hashCode and toString visit the fields in the order forNotFollowing, forNotFollowers,
 * forNewAccounts, forPrivateMentions, forLimitedAccounts, then summary.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

public final class NotificationPolicy {

    @SerializedName("for_limited_accounts")
    private String forLimitedAccounts;

    @SerializedName("for_new_accounts")
    private String forNewAccounts;

    @SerializedName("for_not_followers")
    private String forNotFollowers;

    @SerializedName("for_not_following")
    private String forNotFollowing;

    @SerializedName("for_private_mentions")
    private String forPrivateMentions;
    /**
     * With no SerializedName, Gson reads this from the JSON key "summary", which matches the field
     * name.
     */
    private Summary summary;
    public final String getForLimitedAccounts() { return this.forLimitedAccounts; }
    public final String getForNewAccounts() { return this.forNewAccounts; }
    public final String getForNotFollowers() { return this.forNotFollowers; }
    public final String getForNotFollowing() { return this.forNotFollowing; }
    public final String getForPrivateMentions() { return this.forPrivateMentions; }
    public final Summary getSummary() { return this.summary; }

    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof NotificationPolicy)) return false;
        NotificationPolicy that = (NotificationPolicy) obj;
        // Field order here differs from declaration order but matches hashCode and toString.
        return jl3.c(this.forNotFollowing, that.forNotFollowing) && jl3.c(this.forNotFollowers, that.forNotFollowers) && jl3.c(this.forNewAccounts, that.forNewAccounts) && jl3.c(this.forPrivateMentions, that.forPrivateMentions) && jl3.c(this.forLimitedAccounts, that.forLimitedAccounts) && jl3.c(this.summary, that.summary);
    }

    public final int hashCode() {
        // forNotFollowing is dereferenced directly, so hashCode needs it non-null; only summary
        // gets an explicit null check below.
        int result = this.forNotFollowing.hashCode();
        // The running hash is multiplied by 31 before the first combine, and each combineHash call
        // receives the running value, 31 and the next string.
        result = StringUtils.combineHash(StringUtils.combineHash(StringUtils.combineHash(StringUtils.combineHash(result * 31, 31, this.forNotFollowers), 31, this.forNewAccounts), 31, this.forPrivateMentions), 31, this.forLimitedAccounts);
        Summary summary = this.summary;
        // A missing summary adds 0 to the hash.
        int hash = summary == null ? 0 : summary.hashCode();
        return result + hash;
    }

    public final String toString() {
        StringBuilder builder = StringUtils.startBuilder("NotificationPolicy(forNotFollowing=", this.forNotFollowing, ", forNotFollowers=", this.forNotFollowers, ", forNewAccounts=");
        StringUtils.appendAll(builder, this.forNewAccounts, ", forPrivateMentions=", this.forPrivateMentions, ", forLimitedAccounts=");
        return builder.append(this.forLimitedAccounts).append(", summary=").append(this.summary).append(")").toString();
    }

    /**
     * Nested counts object from the policy JSON; equality compares both counts.
     */
    public static final class Summary {

        @SerializedName("pending_notifications_count")
        private int pendingNotificationsCount;

        @SerializedName("pending_requests_count")
        private int pendingRequestsCount;
        /**
         * Only the requests count has a getter; the notifications count shows up only in equals,
         * hashCode and toString.
         */
        public final int getPendingRequestsCount() { return this.pendingRequestsCount; }

        public final boolean equals(Object obj) {
            if (this == obj) return true;
            if (!(obj instanceof Summary)) return false;
            Summary that = (Summary) obj;
            return this.pendingRequestsCount == that.pendingRequestsCount && this.pendingNotificationsCount == that.pendingNotificationsCount;
        }

        public final int hashCode() {
            // The requests count is weighted by 31; for example, 2 notifications and 3 requests
            // give 2 + 93 = 95.
            return Integer.hashCode(this.pendingNotificationsCount) + (Integer.hashCode(this.pendingRequestsCount) * 31);
        }

        public final String toString() {
            int pendingRequests = this.pendingRequestsCount;
            return "Summary(pendingRequestsCount=" + pendingRequests + ", pendingNotificationsCount=" + this.pendingNotificationsCount + ")";
        }
    }
}
