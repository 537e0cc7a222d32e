package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class StatusLinkifierTest {
    @Test
    public void linksHostsWithKnownTopLevelDomainsAndLeavesSkippedTags() {
        StatusLinkifier linkifier = new StatusLinkifier("social.example", false, false);
        assertEquals("see <a href=\"http://example.com\" rel=\"ugc\">example.com</a>, not example.invalidtld"
                        + " <code>example.org</code>",
                linkifier.linkify("see example.com, not example.invalidtld <code>example.org</code>"));
        assertEquals("<a class=\"hashtag\" data-tag=\"tag\" href=\"https://social.example/tag/tag\" rel=\"tag ugc\">#Tag</a>",
                linkifier.linkify("#Tag"));
    }

    @Test
    public void openNicDomainsOnlyInMastodonStyle() {
        assertEquals("example.geek", new StatusLinkifier("h", false, false).linkify("example.geek"));
        assertEquals("<a href=\"http://example.geek\" rel=\"ugc\">example.geek</a>",
                new StatusLinkifier("h", true, false).linkify("example.geek"));
    }
}
