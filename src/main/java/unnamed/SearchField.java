package unnamed;

/** What the query of the admin console's account search is matched against. */
public enum SearchField {
    ANY,
    USERNAME,
    DISPLAY_NAME,
    EMAIL,
    IP,
    DOMAIN
}
