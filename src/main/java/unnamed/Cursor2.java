package unnamed;

import java.util.List;

/**
 * A cursor over the lines of a block of Markdown text. peek gives the character under the cursor,
 * '\n' at the end of a line that has a next one, and '\0' at the end of the text.
 */
public final class Cursor2 {
    private final List<? extends CharSequence> lines;
    private int lineIndex;
    private CharSequence line = "";
    private int index;

    public Cursor2(List<? extends CharSequence> lines) {
        this.lines = lines;
        if (!lines.isEmpty()) {
            this.line = lines.get(0);
        }
    }

    public boolean hasMore() {
        return this.index < this.line.length() || this.lineIndex < this.lines.size() - 1;
    }

    public char peek() {
        if (this.index < this.line.length()) {
            return this.line.charAt(this.index);
        }
        return this.lineIndex < this.lines.size() - 1 ? '\n' : '\0';
    }

    /** Steps over the character under the cursor; past a line's end it moves to the next line. */
    public void advance() {
        this.index++;
        if (this.index > this.line.length()) {
            this.lineIndex++;
            this.line = this.lineIndex < this.lines.size() ? this.lines.get(this.lineIndex) : "";
            this.index = 0;
        }
    }

    /** Steps over ch when it is under the cursor, and tells whether it was. */
    public boolean consumeIf(char ch) {
        if (peek() != ch) {
            return false;
        }
        advance();
        return true;
    }
}
