package unnamed;

/** A follow or unfollow of a status' author, as a status row applies it (ListStateEdits.applyEdit). */
public final class FollowEdit implements StatusChange {
    public final boolean following;

    public FollowEdit(boolean following) {
        this.following = following;
    }
}
