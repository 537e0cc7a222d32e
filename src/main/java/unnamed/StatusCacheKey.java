/*
 * A value key identifying a status by account id, domain, user id and status id. Equality, hashing
 * and text all use all four fields.
 */
package unnamed;

public final class StatusCacheKey {
    public final long accountId;
    public final String domain;
    public final String userId;
    public final String statusId;

    public StatusCacheKey(long accountId, String domain, String userId, String statusId) {
        // Null strings are rejected with a NullPointerException, so hashCode never meets a null
        // statusId.
        domain.getClass();
        userId.getClass();
        statusId.getClass();
        this.accountId = accountId;
        this.domain = domain;
        this.userId = userId;
        this.statusId = statusId;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof StatusCacheKey)) {
            return false;
        }
        StatusCacheKey statusCacheKey = (StatusCacheKey) other;
        // Keys are equal only when the account ids match by value and all three strings are equal.
        if (this.accountId != statusCacheKey.accountId || !DrawerUtils.equalsNullSafe(this.domain, statusCacheKey.domain) || !DrawerUtils.equalsNullSafe(this.userId, statusCacheKey.userId) || !DrawerUtils.equalsNullSafe(this.statusId, statusCacheKey.statusId)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // The account id's hash is folded with the domain and then the user id, and the status
        // id's hash is added last.
        return this.statusId.hashCode() + StringUtils.hashCombine(StringUtils.hashCombine(Long.hashCode(this.accountId) * 31, 31, this.domain), 31, this.userId);
    }

    public final String toString() {
        // The literals build the form Key(accountId=…, domain=…, userId=…, statusId=…).
        StringBuilder sb = ViewHelpers.buildLongString(this.accountId, "Key(accountId=", ", domain=", this.domain);
        StringUtils.appendFields(sb, ", userId=", this.userId, ", statusId=", this.statusId);
        return sb.append(")").toString();
    }
}
