package unnamed;

/** Where the listed accounts of the admin console come from. */
public enum AccountOrigin {
    ANY,
    LOCAL,
    REMOTE
}
