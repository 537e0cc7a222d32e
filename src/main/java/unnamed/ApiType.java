package unnamed;

/** The REST API family the app speaks to a server with (see ServerCapabilities.getSoftwareFamily). */
public enum ApiType {
    MASTODON,
    PLEROMA,
    MITRA,
    GOTOSOCIAL,
    MISSKEY;
}
