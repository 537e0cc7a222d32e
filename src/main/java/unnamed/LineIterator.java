/*
 * Iterates a CharSequence line by line, splitting on \n, \r or \r\n and leaving the breaks out.
 * hasNext finds the next break lazily and caches the result in state, lineEnd and delimiterLength.
 * next returns that slice and moves lineStart past the break. Empty text yields one empty line,
 * and text ending in a break yields a final empty line.
 */
package unnamed;

import java.util.Iterator;
import kotlin.jvm.internal.markers.KMappedMarker;

public final class LineIterator implements Iterator, KMappedMarker {

    /** 0 = next line not computed yet, 1 = line ready, 2 = exhausted. */
    public byte state;

    public int lineStart;

    public int lineEnd;

    /** Length of the line break after the current line, or -1 after the last line. */
    public int delimiterLength;

    public final CharSequence text;

    public LineIterator(CharSequence charSequence) {
        charSequence.getClass();
        this.text = charSequence;
    }

    @Override // java.util.Iterator
    public final boolean hasNext() {
        byte state = this.state;
        if (state != 0) {
            return state == 1;
        }
        int previousDelimiter = this.delimiterLength;
        int delimiter = 2;
        // The -1 left by the last line ends iteration; the initial value 0 lets the first call
        // scan even empty text.
        if (previousDelimiter < 0) {
            this.state = 2;
            return false;
        }
        CharSequence text = this.text;
        int end = text.length();
        int index = this.lineStart;
        int length = text.length();
        while (true) {
            // With no break left, the line runs to the end of the text and -1 marks it as the last
            // one.
            if (index >= length) {
                delimiter = -1;
                break;
            }
            char ch = text.charAt(index);
            if (ch != '\n' && ch != '\r') {
                index++;
                continue;
            }
            int next;
            // The delimiter stays 2 only for \r followed by \n; a lone \r or \n counts as 1.
            if (ch != '\r' || (next = index + 1) >= text.length() || text.charAt(next) != '\n') {
                delimiter = 1;
            }
            end = index;
            break;
        }
        this.state = 1;
        this.delimiterLength = delimiter;
        this.lineEnd = end;
        return true;
    }

    @Override // java.util.Iterator
    public final Object next() {
        if (!hasNext()) {
            ErrorReporter.throwNoSuchElement();
            return null;
        }
        this.state = 0;
        int end = this.lineEnd;
        int start = this.lineStart;
        // For "a\r\nb" the first line spans 0 to 1, the break adds 2, and the next line starts at
        // 3.
        this.lineStart = this.delimiterLength + end;
        return this.text.subSequence(start, end).toString();
    }

    @Override // java.util.Iterator
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
