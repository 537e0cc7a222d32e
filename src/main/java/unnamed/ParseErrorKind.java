package unnamed;

/** Why typed text is no IP address or range, in the order the IP block dialog's messages take. */
public enum ParseErrorKind {
    EMPTY,
    BAD_IPV4,
    NOT_ADDRESS,
    BAD_PREFIX,
    PREFIX_TOO_LONG
}
