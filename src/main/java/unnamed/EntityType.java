package unnamed;

/** What StatusLinkifier turns into a link, in the order its flavour tries them. */
public enum EntityType {
    MENTION,
    URL,
    HASHTAG,
    /** An address of another scheme (xmpp:, magnet:?, gopher://, ...). */
    EXTRA
}
