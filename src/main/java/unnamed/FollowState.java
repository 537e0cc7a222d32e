package unnamed;

/** Where the user stands in following the account shown (the account menu's follow item). */
public enum FollowState {
    NOT_FOLLOWING,
    FOLLOWING,
    REQUESTED
}
