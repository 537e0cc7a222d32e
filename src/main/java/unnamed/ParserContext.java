package unnamed;

/**
 * A holder of one value that its owner sets at construction or later: the LogSessionId of a
 * media session (MediaSessionHolder), a parsed context or a session error.
 */
public final class ParserContext {
    public Object n;

    public ParserContext() {
    }

    public ParserContext(Object value) {
        this.n = value;
    }
}
