package unnamed;

/** The inline parsers' state: the cursor over the text being parsed. */
public final class ParserState2 {
    public final Cursor2 cursor;

    public ParserState2(Cursor2 cursor) {
        this.cursor = cursor;
    }
}
