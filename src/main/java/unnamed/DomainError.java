package unnamed;

/** What went wrong on the federated emoji settings screen: a domain that is not one, or the action that failed. */
public enum DomainError {
    INVALID_DOMAIN,
    ADD,
    REFRESH,
    REMOVE
}
