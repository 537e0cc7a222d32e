/*
 * Immutable relationship record for one account id, holding nullable Boolean flags for following,
 * pending follow requests, blocking and muting. equals, hashCode and toString all cover the nine
 * fields. Getters exist for six of the eight flags; isBlocked and hasPendingFollowRequestToYou are
 * read only by equals, hashCode and toString in this class.
 */
package unnamed;

public final class MkRelation {
    /**
     * equals tolerates a null id, but hashCode dereferences it, so a record with a null id throws
     * NullPointerException when hashed.
     */
    private final String id;

    /**
     * Each flag is a nullable Boolean, so null, true and false are three distinct states, and
     * equals and hashCode keep null apart from false.
     */
    private final Boolean isFollowing;
    private final Boolean isFollowed;
    private final Boolean hasPendingFollowRequestFromYou;
    private final Boolean hasPendingFollowRequestToYou;
    private final Boolean isBlocking;
    private final Boolean isBlocked;
    private final Boolean isMuted;
    private final Boolean isRenoteMuted;


    public MkRelation(String id, Boolean isFollowing, Boolean isFollowed, Boolean hasPendingFollowRequestFromYou, Boolean hasPendingFollowRequestToYou, Boolean isBlocking, Boolean isBlocked, Boolean isMuted, Boolean isRenoteMuted) {
        this.id = id;
        this.isFollowing = isFollowing;
        this.isFollowed = isFollowed;
        this.hasPendingFollowRequestFromYou = hasPendingFollowRequestFromYou;
        this.hasPendingFollowRequestToYou = hasPendingFollowRequestToYou;
        this.isBlocking = isBlocking;
        this.isBlocked = isBlocked;
        this.isMuted = isMuted;
        this.isRenoteMuted = isRenoteMuted;
    }

    public final Boolean getHasPendingFollowRequestFromYou() {
        return this.hasPendingFollowRequestFromYou;
    }

    public final String getId() {
        return this.id;
    }

    public final Boolean getIsBlocking() {
        return this.isBlocking;
    }

    public final Boolean getIsFollowed() {
        return this.isFollowed;
    }

    public final Boolean getIsFollowing() {
        return this.isFollowing;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MkRelation)) {
            return false;
        }
        MkRelation mkRelation = (MkRelation) obj;
        // All nine fields must match under a null-safe comparison; a null flag equals only another
        // null flag, so null and false differ.
        if (!DrawerUtils.equalsNullSafe(this.id, mkRelation.id) || !DrawerUtils.equalsNullSafe(this.isFollowing, mkRelation.isFollowing) || !DrawerUtils.equalsNullSafe(this.isFollowed, mkRelation.isFollowed) || !DrawerUtils.equalsNullSafe(this.hasPendingFollowRequestFromYou, mkRelation.hasPendingFollowRequestFromYou) || !DrawerUtils.equalsNullSafe(this.hasPendingFollowRequestToYou, mkRelation.hasPendingFollowRequestToYou) || !DrawerUtils.equalsNullSafe(this.isBlocking, mkRelation.isBlocking) || !DrawerUtils.equalsNullSafe(this.isBlocked, mkRelation.isBlocked) || !DrawerUtils.equalsNullSafe(this.isMuted, mkRelation.isMuted) || !DrawerUtils.equalsNullSafe(this.isRenoteMuted, mkRelation.isRenoteMuted)) {
            return false;
        }
        return true;
    }

    public final Boolean getIsMuted() {
        return this.isMuted;
    }

    public final Boolean getIsRenoteMuted() {
        return this.isRenoteMuted;
    }

    @Override
    public int hashCode() {
        int fieldHash;
        // Uses the 31-multiplier chain over all nine fields in declaration order, the same fields
        // equals compares, so equal records hash equally.
        int hashCode = this.id.hashCode() * 31;
        Boolean following = this.isFollowing;
        // Starts at 0 so a null isRenoteMuted adds nothing, the same as every other null flag.
        int lastHash = 0;
        // Each null flag contributes 0; a non-null Boolean contributes its own hashCode, 1231 for
        // true and 1237 for false.
        if (following == null) {
            fieldHash = 0;
        } else {
            fieldHash = following.hashCode();
        }
        // Worked step: with id hash h and isFollowing true, this is (31h + 1231) * 31 before
        // isFollowed's hash is added; arithmetic wraps on int overflow.
        int result = (hashCode + fieldHash) * 31;
        Boolean followed = this.isFollowed;
        if (followed == null) {
            fieldHash = 0;
        } else {
            fieldHash = followed.hashCode();
        }
        int partial = (result + fieldHash) * 31;
        Boolean requestFromYou = this.hasPendingFollowRequestFromYou;
        if (requestFromYou == null) {
            fieldHash = 0;
        } else {
            fieldHash = requestFromYou.hashCode();
        }
        result = (partial + fieldHash) * 31;
        Boolean requestToYou = this.hasPendingFollowRequestToYou;
        if (requestToYou == null) {
            fieldHash = 0;
        } else {
            fieldHash = requestToYou.hashCode();
        }
        partial = (result + fieldHash) * 31;
        Boolean blocking = this.isBlocking;
        if (blocking == null) {
            fieldHash = 0;
        } else {
            fieldHash = blocking.hashCode();
        }
        result = (partial + fieldHash) * 31;
        Boolean blocked = this.isBlocked;
        if (blocked == null) {
            fieldHash = 0;
        } else {
            fieldHash = blocked.hashCode();
        }
        partial = (result + fieldHash) * 31;
        Boolean muted = this.isMuted;
        if (muted == null) {
            fieldHash = 0;
        } else {
            fieldHash = muted.hashCode();
        }
        result = (partial + fieldHash) * 31;
        Boolean renoteMuted = this.isRenoteMuted;
        if (renoteMuted != null) {
            lastHash = renoteMuted.hashCode();
        }
        // The last field is added without a further multiply by 31.
        return result + lastHash;
    }

    @Override
    public String toString() {
        Boolean blocked = this.isBlocked;
        Boolean muted = this.isMuted;
        Boolean renoteMuted = this.isRenoteMuted;
        // A null flag prints as the text null, so the output tells null apart from false.
        return "MkRelation(id=" + this.id + ", isFollowing=" + this.isFollowing + ", isFollowed=" + this.isFollowed + ", hasPendingFollowRequestFromYou=" + this.hasPendingFollowRequestFromYou + ", hasPendingFollowRequestToYou=" + this.hasPendingFollowRequestToYou + ", isBlocking=" + this.isBlocking + ", isBlocked=" + blocked + ", isMuted=" + muted + ", isRenoteMuted=" + renoteMuted + ")";
    }
}
