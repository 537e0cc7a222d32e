/*
 * Read-only bag of account details: email, boolean flags, last activity, notes, sign-ins, roles
 * and role assignments. Each of the 14 fields is final with a null initializer, no code in the
 * class assigns it, and every getter returns its field as is. equals, hashCode and toString all
 * walk the same 14 fields in one shared order, which differs from the declaration order, so a new
 * field must be added to all three.
 */
package unnamed;

import java.util.Date;
import java.util.List;

public final class UserDetails {
    private final String email = null;
    /**
     * The flags are boxed Booleans, so in hashCode null adds 0 while false adds 1237 and true adds
     * 1231.
     */
    private final Boolean alwaysMarkNsfw = null, emailVerified = null,
        isAdministrator = null, isModerator = null, isSilenced = null, isSuspended = null,
        approved = null;
    /**
     * java.util.Date is mutable and its getter returns this reference, so a caller that changes it
     * also changes this object's equality and hash.
     */
    private final Date lastActiveDate = null;
    private final String moderationNote = null, signupReason = null;
    private final List<SigninRecord> signins = null;
    private final List<RoleModel> roles = null;
    private final List<RoleAssignment> roleAssigns = null;

    public final Boolean getAlwaysMarkNsfw() {
        return this.alwaysMarkNsfw;
    }

    public final Boolean getApproved() {
        return this.approved;
    }

    public final String getEmail() {
        return this.email;
    }

    public final Boolean getEmailVerified() {
        return this.emailVerified;
    }

    public final Date getLastActiveDate() {
        return this.lastActiveDate;
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof UserDetails)) {
            return false;
        }
        final UserDetails p = (UserDetails) o;
        // Each pair goes to Objects2.equalsNullSafe, and the method returns false at the first
        // mismatch.
        if (!(Objects2.equalsNullSafe(this.email, p.email))) {
            return false;
        }
        if (!(Objects2.equalsNullSafe(this.emailVerified, p.emailVerified))) {
            return false;
        }
        if (!(Objects2.equalsNullSafe(this.isModerator, p.isModerator))) {
            return false;
        }
        if (!(Objects2.equalsNullSafe(this.isAdministrator, p.isAdministrator))) {
            return false;
        }
        if (!(Objects2.equalsNullSafe(this.isSilenced, p.isSilenced))) {
            return false;
        }
        if (!(Objects2.equalsNullSafe(this.isSuspended, p.isSuspended))) {
            return false;
        }
        if (!(Objects2.equalsNullSafe(this.alwaysMarkNsfw, p.alwaysMarkNsfw))) {
            return false;
        }
        if (!(Objects2.equalsNullSafe(this.lastActiveDate, p.lastActiveDate))) {
            return false;
        }
        if (!(Objects2.equalsNullSafe(this.moderationNote, p.moderationNote))) {
            return false;
        }
        if (!(Objects2.equalsNullSafe(this.signins, p.signins))) {
            return false;
        }
        if (!(Objects2.equalsNullSafe(this.roles, p.roles))) {
            return false;
        }
        if (!(Objects2.equalsNullSafe(this.roleAssigns, p.roleAssigns))) {
            return false;
        }
        if (!(Objects2.equalsNullSafe(this.approved, p.approved))) {
            return false;
        }
        if (!(Objects2.equalsNullSafe(this.signupReason, p.signupReason))) {
            return false;
        }
        return true;
    }

    public final String getModerationNote() {
        return this.moderationNote;
    }

    public final List<RoleAssignment> getRoleAssigns() {
        return this.roleAssigns;
    }

    public final List<RoleModel> getRoles() {
        return this.roles;
    }

    @Override
    public final int hashCode() {
        // Folds the fields with a multiplier of 31 and nulls as 0. An instance with every field
        // null hashes to 0. One with only email set hashes to that string's hash times 31 to the
        // 13th power, wrapping on int overflow.
        var result = 0;
        result = this.email == null ? 0 : this.email.hashCode();
        result = result * 31 + (this.emailVerified == null ? 0 : this.emailVerified.hashCode());
        result = result * 31 + (this.isModerator == null ? 0 : this.isModerator.hashCode());
        result = result * 31 + (this.isAdministrator == null ? 0 : this.isAdministrator.hashCode());
        result = result * 31 + (this.isSilenced == null ? 0 : this.isSilenced.hashCode());
        result = result * 31 + (this.isSuspended == null ? 0 : this.isSuspended.hashCode());
        result = result * 31 + (this.alwaysMarkNsfw == null ? 0 : this.alwaysMarkNsfw.hashCode());
        result = result * 31 + (this.lastActiveDate == null ? 0 : this.lastActiveDate.hashCode());
        result = result * 31 + (this.moderationNote == null ? 0 : this.moderationNote.hashCode());
        result = result * 31 + (this.signins == null ? 0 : this.signins.hashCode());
        result = result * 31 + (this.roles == null ? 0 : this.roles.hashCode());
        result = result * 31 + (this.roleAssigns == null ? 0 : this.roleAssigns.hashCode());
        result = result * 31 + (this.approved == null ? 0 : this.approved.hashCode());
        result = result * 31 + (this.signupReason == null ? 0 : this.signupReason.hashCode());
        return result;
    }

    /**
     * Unlike getRoles and getRoleAssigns, this returns a raw List, so callers get no element type.
     */
    public final List getSignins() {
        return this.signins;
    }

    public final String getSignupReason() {
        return this.signupReason;
    }

    public final Boolean getIsAdministrator() {
        return this.isAdministrator;
    }

    public final Boolean getIsModerator() {
        return this.isModerator;
    }

    public final Boolean getIsSilenced() {
        return this.isSilenced;
    }

    public final Boolean getIsSuspended() {
        return this.isSuspended;
    }

    @Override
    public final String toString() {
        // Prints all 14 fields in the equals order under the label MkUserDetails.
        return "MkUserDetails(email=" + this.email + ", " + "emailVerified=" + this.emailVerified +
            ", " + "isModerator=" + this.isModerator + ", " + "isAdministrator=" +
            this.isAdministrator + ", " + "isSilenced=" + this.isSilenced + ", " + "isSuspended=" +
            this.isSuspended + ", " + "alwaysMarkNsfw=" + this.alwaysMarkNsfw + ", " +
            "lastActiveDate=" + this.lastActiveDate + ", " + "moderationNote=" +
            this.moderationNote + ", " + "signins=" + this.signins + ", " + "roles=" + this.roles +
            ", " + "roleAssigns=" + this.roleAssigns + ", " + "approved=" + this.approved + ", " +
            "signupReason=" + this.signupReason + ")";
    }
}
