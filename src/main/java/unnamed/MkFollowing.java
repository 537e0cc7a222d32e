/*
 * Model of one follow relation between two users, with value equality over its id and both users.
 */
package unnamed;

public final class MkFollowing {

    /**
     * Nothing in this class assigns these fields, so they read null until they are filled from
     * outside.
     */
    private String id;

    private MkUser followee;

    private MkUser follower;

    public final MkUser getFollowee() {
        return followee;
    }

    public final MkUser getFollower() {
        return follower;
    }

    public final String getId() {
        return id;
    }

    /**
     * Every field is compared null-safely, so relations that lack a user on either side can still
     * be equal.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MkFollowing)) {
            return false;
        }
        MkFollowing that = (MkFollowing) obj;
        if (!DrawerUtils.equalsNullSafe(id, that.id)) {
            return false;
        }
        if (!DrawerUtils.equalsNullSafe(followee, that.followee)) {
            return false;
        }
        if (!DrawerUtils.equalsNullSafe(follower, that.follower)) {
            return false;
        }
        return true;
    }

    /**
     * Hash is (id*31 + followee)*31 + follower, with a null user counting as 0; id is hashed
     * directly, so it must be non-null when this runs.
     */
    @Override
    public final int hashCode() {
        int iHashCode = this.id.hashCode() * 31;
        MkUser mkUser = this.followee;
        int iHashCode2 = (iHashCode + (mkUser == null ? 0 : mkUser.hashCode())) * 31;
        MkUser mkUser2 = this.follower;
        return iHashCode2 + (mkUser2 != null ? mkUser2.hashCode() : 0);
    }

    @Override
    public final String toString() {
        String str = this.id;
        MkUser mkUser = this.followee;
        MkUser mkUser2 = this.follower;
        StringBuilder sb = new StringBuilder("MkFollowing(id=");
        sb.append(str);
        sb.append(", followee=");
        sb.append(mkUser);
        sb.append(", follower=");
        sb.append(mkUser2);
        sb.append(")");
        return sb.toString();
    }
}
