/*
 * Renders short Markdown posts to HTML strings and compares them exactly, covering inline marks,
 * smart punctuation, block kinds, tables and link text.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;

import org.commonmark.node.Document;
import org.junit.Test;

/**
 * A post's Markdown as the Earmark servers render it: MarkdownBlockParser's blocks, NodeRenderer's
 * commonmark nodes with their text parsed inline, NodeTreeUtils' text pass and renderer
 * (HtmlNodeRenderer's kinds).
 */
public class EarmarkHtmlTest {

    /**
     * Splits the post into lines, parses those into blocks and renders the blocks into a
     * commonmark Document. It then runs the text pass and writes the tree as HTML, passing the
     * smart-punctuation flag to both the renderer and the text pass.
     */
    private static String render(String post, boolean smartPunctuation) {
        ArrayList blocks = new ArrayList(MarkdownBlockParser.parseBlocks(Arrays.asList(post.split("\n")), BlockContext.POST));
        Document document = new Document();
        new NodeRenderer("", smartPunctuation).renderNodes(document, blocks, true);
        NodeTreeUtils.mergeAdjacentText(document, smartPunctuation, false, false);
        return NodeTreeUtils.renderOptions.render(document);
    }

    @Test
    public void inlineMarksAndParagraphs() {
        // With smart punctuation on, straight quotes become curly ones and -- becomes an en dash;
        // ++ gives underline and ~~ gives strikethrough.
        assertEquals("<p>Hello <em>world</em>, <del>gone</del> and <u>under</u></p>"
                        + "<p>a <a href=\"https://example.org\">link</a> \u201cquoted\u201d \u2013 dash</p>",
                render("Hello *world*, ~~gone~~ and ++under++\n\na [link](https://example.org) \"quoted\" -- dash", true));
    }

    @Test
    public void blocks() {
        // A list starting at 3 keeps that number in its start attribute, and the < in the indented
        // code line is escaped.
        assertEquals("<h2>Title</h2><ul><li>one</li><li>two</li></ul><ol start=\"3\"><li>c</li></ol>"
                        + "<blockquote><p>quoted</p></blockquote><pre><code>x &lt; y</code></pre><hr />",
                render("## Title\n\n- one\n- two\n\n3. c\n\n> quoted\n\n    x < y\n\n---", false));
    }

    @Test
    public void tableWithHeader() {
        assertEquals("<table><thead><tr><th>a</th><th>b</th></tr></thead><tbody><tr><td>c</td><td>d</td></tr></tbody></table>",
                render("| a | b |\n|---|---|\n| c | d |", false));
    }

    @Test
    public void linkTextStaysAsWritten() {
        // Quotes inside link text stay straight and are escaped as &quot;, while quotes outside
        // the link still become curly.
        assertEquals("<p><a href=\"https://x.example\">&quot;as is&quot;</a> \u201cnot\u201d</p>",
                render("[\"as is\"](https://x.example) \"not\"", true));
    }
}
