package unnamed;

/** A Markdown code span: its text (CodeSpanParser, CodeSpanParser2). */
public final class CodeSpanNode extends Node2 {
    public String literal;

    @Override
    public final String getDescription() {
        return "literal=" + this.literal;
    }
}
