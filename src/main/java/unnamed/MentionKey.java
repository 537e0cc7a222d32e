/*
 * Key for a mention, identified by an account id plus domain, user id and mention id. The
 * constructor rejects null for the three strings through getClass(). equals, hashCode and toString
 * all cover the four fields.
 */
package unnamed;

public final class MentionKey {
    public final long accountId;
    public final String domain;
    public final String mentionId;
    public final String userId;

    public MentionKey(long accountId, String domain, String userId, String mentionId) {
        domain.getClass();
        userId.getClass();
        mentionId.getClass();
        this.accountId = accountId;
        this.domain = domain;
        this.userId = userId;
        this.mentionId = mentionId;
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof MentionKey) {
                MentionKey other = (MentionKey) obj;
                // Any single differing field makes the keys unequal; the account id is compared
                // first because it is the cheapest check.
                if (this.accountId != other.accountId || !DrawerUtils.equalsNullSafe(this.domain, other.domain) || !DrawerUtils.equalsNullSafe(this.userId, other.userId) || !DrawerUtils.equalsNullSafe(this.mentionId, other.mentionId)) {
                    return false;
                }
                return true;
            }
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // combineHash folds the account id's hash, then domain, then userId, each with 31; the
        // mention id's hash is added last with no further multiply.
        return this.mentionId.hashCode() + StringUtils.combineHash(StringUtils.combineHash(Long.hashCode(this.accountId) * 31, 31, this.domain), 31, this.userId);
    }

    public final String toString() {
        // The output has the form Key(accountId=..., domain=..., userId=..., mentionId=...).
        StringBuilder builder = ViewHelpers.buildLongString(this.accountId, "Key(accountId=", ", domain=", this.domain);
        StringUtils.appendFields(builder, ", userId=", this.userId, ", mentionId=", this.mentionId);
        return builder.append(")").toString();
    }
}
