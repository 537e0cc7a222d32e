package unnamed;

/** Where StatusLinkifier's scan of HTML stands. */
public enum ParserState {
    /** In text, which is linkified. */
    PARSING,
    /** Inside a tag whose content is left alone (a, pre, code). */
    SKIP,
    /** Just after a tag's '<'. */
    OPEN,
    /** In a tag's name and attributes, up to its '>'. */
    ATTRIBUTES
}
