/*
 * Holds one IP block record read by Gson, which maps the snake_case created_at and expires_at keys
 * onto the Date fields, and exposes it through getters only. equals and hashCode cover the same
 * six fields, so equal records hash alike. toString lists those fields under the label
 * MastodonIpBlock.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;
import java.util.Date;

public final class IpBlock2 {
    private String comment;
    @SerializedName("created_at")
    private Date createdAt;
    @SerializedName("expires_at")
    private Date expiresAt;
    private String id;
    private String ip;
    private String severity;

    public final String getComment() {
        return this.comment;
    }

    public final Date getCreatedAt() {
        return this.createdAt;
    }

    public final Date getExpiresAt() {
        return this.expiresAt;
    }

    public final String getId() {
        return this.id;
    }

    public final String getIp() {
        return this.ip;
    }

    public final String getSeverity() {
        return this.severity;
    }

    @Override
    public final int hashCode() {
        // Starts from id's hash times 31 and folds ip in through combineHash. It then adds
        // severity, comment, createdAt and expiresAt in turn, multiplying by 31 between each; a
        // null among those four contributes 0.
        int iHashCode2 = StringUtils.combineHash(this.id.hashCode() * 31, 31, this.ip);
        String str3 = this.severity;
        int iHashCode3 = (iHashCode2 + (str3 != null ? str3.hashCode() : 0)) * 31;
        String str4 = this.comment;
        int iHashCode4 = ((iHashCode3 + (str4 != null ? str4.hashCode() : 0)) * 31) + (this.createdAt != null ? this.createdAt.hashCode() : 0);
        Date date = this.expiresAt;
        return (iHashCode4 * 31) + (date != null ? date.hashCode() : 0);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof IpBlock2)) {
            return false;
        }
        IpBlock2 ipBlock2 = (IpBlock2) obj;
        String str = this.id;
        String str2 = ipBlock2.id;
        // Fields are compared null-safely in the same order as the hash, so two records that both
        // have a null comment still match.
        if (!DrawerUtils.equalsNullSafe(str, str2)) {
            return false;
        }
        if (!DrawerUtils.equalsNullSafe(this.ip, ipBlock2.ip)) {
            return false;
        }
        if (!DrawerUtils.equalsNullSafe(this.severity, ipBlock2.severity)) {
            return false;
        }
        if (!DrawerUtils.equalsNullSafe(this.comment, ipBlock2.comment)) {
            return false;
        }
        if (!DrawerUtils.equalsNullSafe(this.createdAt, ipBlock2.createdAt)) {
            return false;
        }
        return DrawerUtils.equalsNullSafe(this.expiresAt, ipBlock2.expiresAt);
    }

    @Override
    public final String toString() {
        String str = this.id;
        String str2 = this.ip;
        String str3 = this.severity;
        String str4 = this.comment;
        Date date = this.createdAt;
        Date date2 = this.expiresAt;
        // Dates go through StringBuilder.append, so a null date prints as "null".
        StringBuilder sb = StringUtils.startBuilder("MastodonIpBlock(id=", str, ", ip=", str2, ", severity=");
        StringUtils.appendFields(sb, str3, ", comment=", str4, ", createdAt=");
        sb.append(date);
        sb.append(", expiresAt=");
        sb.append(date2);
        sb.append(")");
        return sb.toString();
    }
}
