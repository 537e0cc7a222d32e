package unnamed;

/**
 * A stored link preview row (StoredLinkPreview): the link, its card as JSON (null for a link
 * known to have none) and when it was fetched.
 */
public final class LinkPreviewEntity {
    public final String url;
    public final String json;
    public final long fetchedAt;

    public LinkPreviewEntity(String url, String json, long fetchedAt) {
        this.url = url;
        this.json = json;
        this.fetchedAt = fetchedAt;
    }
}
