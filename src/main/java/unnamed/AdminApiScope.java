package unnamed;

/**
 * The admin API family of the account's server, which picks the admin backend and the wording and
 * options that differ between server software.
 */
public enum AdminApiScope {
    MASTODON,
    PLEROMA,
    MISSKEY,
    GOTOSOCIAL,
    MITRA
}
