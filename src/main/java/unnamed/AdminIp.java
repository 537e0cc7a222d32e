/*
 * Holds an IP address with the time it was used, as an immutable value whose equals and hashCode
 * cover both fields.
 */
package unnamed;

import java.util.Date;

public final class AdminIp {

    public final Date usedAt;
    public final String ip;

    public AdminIp(final String ip, final Date date) {
        // A null ip throws NullPointerException here, so hashCode can call ip.hashCode() without a
        // check; usedAt may still be null.
        ip.getClass();
        this.ip = ip;
        this.usedAt = date;
    }

    @Override
    public final boolean equals(final Object object) {
        if (this == object) return true;
        if (!(object instanceof AdminIp)) return false;
        final AdminIp other = (AdminIp) object;
        if (!DrawerUtils.equalsNullSafe(this.ip, other.ip)) return false;
        if (!DrawerUtils.equalsNullSafe(this.usedAt, other.usedAt)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // Multiplies the ip hash by 31 and adds the date hash, using 0 for a null date, so equal
        // objects always hash alike.
        final int i = this.ip.hashCode() * 31;
        final Date date = this.usedAt;
        return i + (date == null ? 0 : date.hashCode());
    }

    @Override
    public final String toString() {
        return "AdminIp(ip=" + this.ip + ", usedAt=" + this.usedAt + ")";
    }
}
