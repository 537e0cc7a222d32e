package unnamed;

/**
 * Which accounts AccountListActivity lists; it travels as the activity's "type" extra.
 */
public enum AccountListType {
    FOLLOWS,
    FOLLOWERS,
    FOLLOW_REQUESTS,
    OUTGOING_FOLLOW_REQUESTS,
    DIRECTORY,
    GROUP_MEMBERS,
    REACTED
}
