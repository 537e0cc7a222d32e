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

    /** Where the cursor is: its line (first) and its index in the line (second). */
    public IntPair position() {
        return new IntPair(this.lineIndex, this.index);
    }

    /** Steps over the character under the cursor (advance under the name the inline parsers use). */
    public void next() {
        advance();
    }

    /** Steps over ch when it is under the cursor, and tells whether it was. */
    public boolean accept(char ch) {
        return consumeIf(ch);
    }

    /** Steps over every character of the set under the cursor; gives how many. */
    public int matchAll(CharacterSet set) {
        int count = 0;
        while (set.matches(peek())) {
            advance();
            count++;
        }
        return count;
    }

    /** Steps over a run of ch; gives its length. */
    public int matchMultiple(char ch) {
        int count = 0;
        while (consumeIf(ch)) {
            count++;
        }
        return count;
    }

    /**
     * Moves on to the next ch, leaving the cursor on it; gives how many characters were passed, or
     * -1 (the cursor at the end) when there is none.
     */
    public int find(char ch) {
        int count = 0;
        while (true) {
            char c = peek();
            if (c == '\0') {
                return -1;
            }
            if (c == ch) {
                return count;
            }
            advance();
            count++;
        }
    }

    /** The text from one position to another, the lines joined by '\n'. */
    public SourceText getSource(IntPair start, IntPair end) {
        if (start.first == end.first) {
            return new SourceText(lineAt(start.first).subSequence(start.second, end.second).toString());
        }
        StringBuilder sb = new StringBuilder();
        CharSequence first = lineAt(start.first);
        sb.append(first, start.second, first.length());
        for (int i = start.first + 1; i < end.first; i++) {
            sb.append('\n').append(lineAt(i));
        }
        sb.append('\n').append(lineAt(end.first), 0, end.second);
        return new SourceText(sb.toString());
    }

    private CharSequence lineAt(int i) {
        return i < this.lines.size() ? this.lines.get(i) : "";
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
