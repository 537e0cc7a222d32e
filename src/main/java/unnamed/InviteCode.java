/*
 * Holds one invite code record as read-only data: its identifier and code text, the expiry and
 * creation times, the users who created and used it, and whether and when it was used. No setters
 * are shown, so the fields are only read here. equals, hashCode and toString all cover the same
 * eight fields, and any of those fields may be null. Two records are therefore equal only when
 * every field matches pairwise.
 */
package unnamed;

import java.util.Date;

public final class InviteCode  {
    private String id;
    private String code;
    private Date expiresAt;
    private Date createdAt;
    private MkUser createdBy;
    private MkUser usedBy;
    private Date usedAt;
    /**
     * Boxed, so it can be null as well as true or false; a null value hashes as 0 below.
     */
    private Boolean used;

    public final String getId() {
        return id;
    }

    public final String getCode() {
        return code;
    }

    public final Date getExpiresAt() {
        return expiresAt;
    }

    public final Date getCreatedAt() {
        return createdAt;
    }

    public final MkUser getCreatedBy() {
        return createdBy;
    }

    public final MkUser getUsedBy() {
        return usedBy;
    }

    public final Date getUsedAt() {
        return usedAt;
    }

    public final Boolean getUsed() {
        return used;
    }

    @Override
    public final boolean equals(Object o) {
        if(this == o) return true;
        // instanceof also rejects null, so comparing with null returns false.
        if(!(o instanceof InviteCode)) return false;

        InviteCode that = (InviteCode)o;

        // Fields are compared in declaration order with DrawerUtils.equalsNullSafe, and the first
        // mismatch ends the check.
        if(!DrawerUtils.equalsNullSafe(this.id, that.id)) return false;
        if(!DrawerUtils.equalsNullSafe(this.code, that.code)) return false;
        if(!DrawerUtils.equalsNullSafe(this.expiresAt, that.expiresAt)) return false;
        if(!DrawerUtils.equalsNullSafe(this.createdAt, that.createdAt)) return false;
        if(!DrawerUtils.equalsNullSafe(this.createdBy, that.createdBy)) return false;
        if(!DrawerUtils.equalsNullSafe(this.usedBy, that.usedBy)) return false;
        if(!DrawerUtils.equalsNullSafe(this.usedAt, that.usedAt)) return false;
        if(!DrawerUtils.equalsNullSafe(this.used, that.used)) return false;

        return true;
    }

    @Override
    public final int hashCode() {
        // Folds the same eight fields that equals uses with the usual multiplier 31, and a null
        // field contributes 0, so equal records always hash alike. Example: with only id set, the
        // result is id.hashCode() times 31 to the seventh power, wrapping on int overflow.
        int result = id == null ? 0 : id.hashCode();
        result = 31 * result + (code == null ? 0 : code.hashCode());
        result = 31 * result + (expiresAt == null ? 0 : expiresAt.hashCode());
        result = 31 * result + (createdAt == null ? 0 : createdAt.hashCode());
        result = 31 * result + (createdBy == null ? 0 : createdBy.hashCode());
        result = 31 * result + (usedBy == null ? 0 : usedBy.hashCode());
        result = 31 * result + (usedAt == null ? 0 : usedAt.hashCode());
        result = 31 * result + (used == null ? 0 : used.hashCode());
        return result;
    }

    @Override
    public final String toString() {
        // The fields are copied into locals first, which gives the same output as reading them
        // directly.
        String id = this.id;
        String code = this.code;
        Date expiresAt = this.expiresAt;
        Date createdAt = this.createdAt;
        MkUser createdBy = this.createdBy;
        MkUser usedBy = this.usedBy;
        Date usedAt = this.usedAt;
        Boolean used = this.used;

        // The label reads MkInviteCode rather than the class name, and null fields print as the
        // text null.
        StringBuilder sb = new StringBuilder("MkInviteCode(id=");
        sb.append(id);
        sb.append(", code=");
        sb.append(code);
        sb.append(", expiresAt=");
        sb.append(expiresAt);
        sb.append(", createdAt=");
        sb.append(createdAt);
        sb.append(", createdBy=");
        sb.append(createdBy);
        sb.append(", usedBy=");
        sb.append(usedBy);
        sb.append(", usedAt=");
        sb.append(usedAt);
        sb.append(", used=");
        sb.append(used);
        sb.append(")");
        return sb.toString();
    }
}
