package unnamed;

/**
 * The server software an instance runs, as detected from its nodeinfo and version string. Forks
 * that share an API count as their parent (the fork's own name is kept apart in
 * ServerCapabilities.nodeinfoName). Declaration order fixes ordinal(), which ServerCapabilities
 * switches on: do not reorder.
 */
public enum Software {
    MASTODON,
    PLEROMA,
    AKKOMA,
    MITRA,
    GOTOSOCIAL,
    MISSKEY,
    OTHER;
}
