/*
 * Value holder for an invite request, with an optional maximum use count, an optional expiry date
 * and an int count, compared and hashed field by field.
 */
package unnamed;

import java.util.Date;

public final class InviteRequest {
    public final int count;
    public final Date expiresAt;
    public final Integer maxUses;

    public InviteRequest(Integer num, Date date, int i) {
        this.maxUses = num;
        this.expiresAt = date;
        this.count = i;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof InviteRequest)) {
            return false;
        }
        InviteRequest inviteRequest = (InviteRequest) obj;
        if (!DrawerUtils.equalsNullSafe(this.maxUses, inviteRequest.maxUses)) {
            return false;
        }
        return DrawerUtils.equalsNullSafe(this.expiresAt, inviteRequest.expiresAt) && this.count == inviteRequest.count;
    }

    @Override
    public final int hashCode() {
        Integer num = this.maxUses;
        int hashCode = (num == null ? 0 : num.hashCode()) * 31;
        Date date = this.expiresAt;
        // Fields are folded in with factor 31, in the order maxUses, expiresAt, count, and a null
        // counts as 0; for example null, null, 2 hashes to 2.
        return Integer.hashCode(this.count) + ((hashCode + (date != null ? date.hashCode() : 0)) * 31);
    }

    @Override
    public final String toString() {
        return StringHelpers.appendAndBuild(new StringBuilder("InviteRequest(maxUses=").append(this.maxUses).append(", expiresAt=").append(this.expiresAt)
                .append(", count="), this.count, ")");
    }
}
