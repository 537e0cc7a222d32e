package unnamed;

/**
 * What the group screen is told without more to it: a failure, a failed edit or deletion of the
 * group, and its deletion.
 */
public enum SimpleGroupEvent implements GroupEvent {
    ERROR,
    EDIT_FAILED,
    DELETE_FAILED,
    DELETED
}
