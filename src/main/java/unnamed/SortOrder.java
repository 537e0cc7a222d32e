package unnamed;

/** The order of the admin console's account list. */
public enum SortOrder {
    NEWEST,
    OLDEST,
    ALPHABETICAL,
    RECENTLY_ACTIVE
}
