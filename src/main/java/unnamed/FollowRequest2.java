/*
 * Immutable follow request made of a target id and two optional flags, reblogs and notify.
 * Equality, hash and string form are computed from those three fields.
 */
package unnamed;

public final class FollowRequest2 implements FollowTarget {
    public final Boolean notify;
    public final Boolean reblogs;
    public final String targetId;

    public FollowRequest2(String str, Boolean bool, Boolean bool2, int i) {
        // Bits of i discard arguments: bit 2 forces reblogs to null and bit 4 forces notify to
        // null; for example, i=6 leaves both null whatever was passed, and targetId is always
        // kept.
        bool = (i & 2) != 0 ? null : bool;
        bool2 = (i & 4) != 0 ? null : bool2;
        this.targetId = str;
        this.reblogs = bool;
        this.notify = bool2;
    }

    @Override // unnamed.FollowTarget
    public final String getTargetId() {
        return this.targetId;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FollowRequest2)) {
            return false;
        }
        FollowRequest2 follow = (FollowRequest2) obj;
        // targetId is compared with equals, so a null targetId throws NullPointerException, while
        // the two flags go through DrawerUtils.equalsNullSafe.
        return this.targetId.equals(follow.targetId) && DrawerUtils.equalsNullSafe(this.reblogs, follow.reblogs) && DrawerUtils.equalsNullSafe(this.notify, follow.notify);
    }

    public final int hashCode() {
        // A null flag adds 0 to the hash, and the final multiply by 31 adds nothing after it.
        int hashCode = this.targetId.hashCode() * 31;
        Boolean bool = this.reblogs;
        int i = 0;
        int m = (hashCode + (bool == null ? 0 : bool.hashCode())) * 31;
        Boolean bool2 = this.notify;
        if (bool2 != null) {
            i = bool2.hashCode();
        }
        return (m + i) * 31;
    }

    public final String toString() {
        // languages is always printed as null, since this class has no such field.
        return "Follow(targetId=" + this.targetId + ", reblogs=" + this.reblogs + ", notify=" + this.notify + ", languages=" + ((Object) null) + ")";
    }
}
