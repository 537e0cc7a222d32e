package unnamed;

import java.util.List;

/**
 * The node-info index a server publishes at .well-known/nodeinfo: links to its node-info documents,
 * each with the schema it follows (rel) and its address (href).
 */
public final class NodeInfoIndex {
    private List<Link> links;

    public final List<Link> getLinks() {
        return this.links;
    }

    public static final class Link {
        private String rel;
        private String href;

        public final String getRel() {
            return this.rel;
        }

        public final String getHref() {
            return this.href;
        }
    }
}
