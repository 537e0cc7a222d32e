/*
 * Value holding an IP address string and a creation date, with equality, hashing and text form
 * over both fields.
 */
package unnamed;

import java.util.Date;

public final class UserIp {
    private final Date createdAt = null;
    private final String ip = null;

    public final Date getCreatedAt() {
        return this.createdAt;
    }

    public final String getIp() {
        return this.ip;
    }

    /**
     * Two instances are equal when both ip and createdAt match under DrawerUtils.equalsNullSafe,
     * with ip checked first.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UserIp)) {
            return false;
        }
        UserIp userIp = (UserIp) obj;
        if (!DrawerUtils.equalsNullSafe(this.ip, userIp.ip)) {
            return false;
        }
        if (!DrawerUtils.equalsNullSafe(this.createdAt, userIp.createdAt)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        int hashCode;
        String str = this.ip;
        int i = 0;
        // A null field contributes 0, so the hash is 31 times the ip hash plus the date hash, with
        // each counting as 0 when absent.
        if (str == null) {
            hashCode = 0;
        } else {
            hashCode = str.hashCode();
        }
        int i2 = hashCode * 31;
        Date date = this.createdAt;
        if (date != null) {
            i = date.hashCode();
        }
        return i2 + i;
    }

    public final String toString() {
        return "MkUserIp(ip=" + this.ip + ", createdAt=" + this.createdAt + ")";
    }
}
