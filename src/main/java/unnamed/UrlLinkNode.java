package unnamed;

import org.commonmark.node.CustomNode;
import org.commonmark.node.Text;

/** A bare address in a post: its text the address as written, its url with "http://" before a "www." address. */
public final class UrlLinkNode extends CustomNode {
    public final String rawUrl;
    public final String url;

    public UrlLinkNode(String rawUrl) {
        this.rawUrl = rawUrl;
        this.url = rawUrl.startsWith("www.") ? "http://".concat(rawUrl) : rawUrl;
        appendChild(new Text(rawUrl));
    }
}
