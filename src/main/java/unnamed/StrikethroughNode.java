/*
 * A commonmark inline node that keeps one delimiter string and reports it as both its opening and
 * closing mark.
 */
package unnamed;

import org.commonmark.node.CustomNode;
import org.commonmark.node.Delimited;

/** Inline text between MarkdownDelimiters' marks; HtmlNodeRenderer writes it as <del>. */
public final class StrikethroughNode extends CustomNode implements Delimited {
    public final String delimiter;

    public StrikethroughNode(String delimiter) {
        this.delimiter = delimiter;
    }

    @Override
    public String getOpeningDelimiter() {
        return delimiter;
    }

    /**
     * This returns the same string as the opening mark, so the pair is always symmetric, as "~~"
     * on both sides.
     */
    @Override
    public String getClosingDelimiter() {
        return delimiter;
    }
}
