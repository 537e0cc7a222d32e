package unnamed;

/** Typed text that is no IP address or range (IpParser.parse), and why. */
public final class ParseError implements CidrParseResult {
    public final ParseErrorKind reason;

    public ParseError(ParseErrorKind reason) {
        this.reason = reason;
    }
}
