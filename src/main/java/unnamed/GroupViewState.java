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

    public GroupViewState(Account account, Account3 group, boolean canEdit, GroupRelationship relationship) {
        this.account = account;
        this.group = group;
        this.canEdit = canEdit;
        this.relationship = relationship;
    }
}
