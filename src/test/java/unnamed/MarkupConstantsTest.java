/*
 * Checks that MarkupConstants.parseBlocks turns one line into inline nodes for mentions, hashtags,
 * bold, links, strikethrough and bare URLs, with text nodes between them. It also checks that
 * syntax left unclosed stays plain text.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;
import org.junit.Test;

public class MarkupConstantsTest {

    @Test
    public void parsesMentionsHashtagsBoldLinksAndStrike() {
        // The constructs sit at even indices because a text node separates each pair, so one line
        // gives 12 nodes.
        List nodes = new MarkupConstants().parseBlocks("@alice@example.org #tag **hi** [see](https://a.example/x) ~~no~~ https://b.example/p.");

        MentionNode mention = (MentionNode) nodes.get(0);
        assertEquals("alice", mention.username);
        assertEquals("example.org", mention.host);
        assertEquals(new TextContent(" "), nodes.get(1));
        assertEquals("tag", ((HashtagNode) nodes.get(2)).tag);
        assertEquals(new BoldNode(List.of(new TextContent("hi"))), nodes.get(4));
        assertEquals(new LinkItem("https://a.example/x", List.of(new TextContent("see")), false), nodes.get(6));
        assertEquals(List.of(new TextContent("no")), ((StrikeNode) nodes.get(8)).children);
        // The trailing period is not part of the bare URL; it becomes its own text node at the
        // end.
        assertEquals("https://b.example/p", ((AutolinkNode) nodes.get(10)).url);
        assertEquals(new TextContent("."), nodes.get(11));
        assertEquals(12, nodes.size());
    }

    @Test
    public void unclosedMarkupStaysText() {
        // With no closing ** the asterisks stay as text, and so do a hashtag of digits and a lone
        // @, all in one node.
        List nodes = new MarkupConstants().parseBlocks("a **b #123 @");
        assertEquals(1, nodes.size());
        assertTrue(nodes.get(0) instanceof TextContent);
        assertEquals("a **b #123 @", ((TextContent) nodes.get(0)).text);
    }
}
