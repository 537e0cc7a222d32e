package unnamed;

/** The account state the admin console's account list is filtered by. */
public enum AccountScope {
    ALL,
    ACTIVE,
    PENDING,
    UNCONFIRMED,
    DISABLED,
    SILENCED,
    SUSPENDED,
    SENSITIZED,
    STAFF
}
