package unnamed;

import org.commonmark.node.Node;
import org.commonmark.node.Nodes;
import org.commonmark.node.Text;
import org.commonmark.parser.delimiter.DelimiterProcessor;
import org.commonmark.parser.delimiter.DelimiterRun;

/**
 * The inline delimiters NodeTreeUtils adds to the post parser: tildes strike text through (one, two
 * or three of them, as GFM allows), two plus signs underline it.
 */
public final class MarkdownDelimiters implements DelimiterProcessor {
    public static final MarkdownDelimiters b = new MarkdownDelimiters('~', 2, false);
    public static final MarkdownDelimiters c_2 = new MarkdownDelimiters('~', 1, false);
    public static final MarkdownDelimiters d = new MarkdownDelimiters('+', 2, true);
    public static final MarkdownDelimiters f = new MarkdownDelimiters('~', 3, false);

    public final char delimiter;
    public final int length;
    public final boolean underline;

    public MarkdownDelimiters(char delimiter, int length, boolean underline) {
        this.delimiter = delimiter;
        this.length = length;
        this.underline = underline;
    }

    @Override
    public char getOpeningCharacter() {
        return delimiter;
    }

    @Override
    public char getClosingCharacter() {
        return delimiter;
    }

    @Override
    public int getMinLength() {
        return length;
    }

    /** Wraps what lies between the innermost delimiters of both runs, using this delimiter's length of each. */
    @Override
    public int process(DelimiterRun openingRun, DelimiterRun closingRun) {
        if (openingRun.length() < length || closingRun.length() < length) {
            return 0;
        }
        String marker = String.valueOf(delimiter).repeat(length);
        Node wrapper = underline ? new UnderlineNode(marker) : new StrikethroughNode(marker);
        Text opener = openingRun.getOpener();
        for (Node node : Nodes.between(opener, closingRun.getCloser())) {
            wrapper.appendChild(node);
        }
        opener.insertAfter(wrapper);
        return length;
    }
}
