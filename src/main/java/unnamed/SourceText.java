package unnamed;

/** A stretch of the text a Cursor2 walks (Cursor2.getSource). */
public final class SourceText {
    private final String content;

    public SourceText(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
