package unnamed;

/**
 * What GroupActivity shows of its group: the group (an account on the server) once loaded, the active
 * account while it is a member (it may then post to the group), and whether it may edit the group.
 */
public final class GroupViewState {
    public final Account account;
    public final Account3 group;
    public final boolean canEdit;
    /** The active account's relationship to the group, once loaded. */
    public final GroupRelationship relationship;

    public GroupViewState() {
        this(null, null, false, null);
    }

    /** Whether the last load failed, and why (null when the cause is not known). */
    public final boolean failed;
    public final LoadError error;
    /** Whether the last membership change failed, and whether one is running. */
    public final boolean membershipError;
    public final boolean updatingMembership;

    public GroupViewState(Account account, Account3 group, boolean canEdit, GroupRelationship relationship) {
        this(account, group, canEdit, relationship, false, null, false, false);
    }

    public GroupViewState(Account account, Account3 group, boolean canEdit, GroupRelationship relationship,
            boolean failed, LoadError error, boolean membershipError, boolean updatingMembership) {
        this.account = account;
        this.group = group;
        this.canEdit = canEdit;
        this.relationship = relationship;
        this.failed = failed;
        this.error = error;
        this.membershipError = membershipError;
        this.updatingMembership = updatingMembership;
    }
}
