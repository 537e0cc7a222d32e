/*
 * A commonmark custom inline node for underlined text that reports one marker string as both its
 * opening and its closing delimiter.
 */
package unnamed;

import org.commonmark.node.CustomNode;
import org.commonmark.node.Delimited;

/** Inline text between MarkdownDelimiters' marks; HtmlNodeRenderer writes it as <u>. */
public final class UnderlineNode extends CustomNode implements Delimited {
    public final String delimiter;

    /**
     * Both sides share this string, so a span opens and closes with the same mark.
     */
    public UnderlineNode(String delimiter) {
        this.delimiter = delimiter;
    }

    @Override
    public String getOpeningDelimiter() {
        return delimiter;
    }

    @Override
    public String getClosingDelimiter() {
        return delimiter;
    }
}
