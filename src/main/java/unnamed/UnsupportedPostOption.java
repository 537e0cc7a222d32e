package unnamed;

/** The first post option that a post with federated emoji cannot carry. */
public enum UnsupportedPostOption {
    SCHEDULE,
    EXPIRY,
    POLL,
    OPTIONS,
    AUDIENCE
}
