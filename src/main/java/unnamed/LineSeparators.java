package unnamed;

/**
 * Shared splitters for "\n" and "\r\n" line endings, plus a restorer keyed on "\n".
 */
public abstract class LineSeparators {
    public static final TypedHolder LF = TypedHolder.splitter("\n");
    public static final TypedHolder CRLF = TypedHolder.splitter("\r\n");
    public static final StateRestorer LF_RESTORER = new StateRestorer("\n");
}
