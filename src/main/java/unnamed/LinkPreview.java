package unnamed;

public final class LinkPreview extends Node2 {
    public final String rawUrl;
    public final String url;

    public LinkPreview(String rawUrl) {
        this.rawUrl = rawUrl;
        this.url = StringExtensions.startsWith(rawUrl, false, "www.") ? "http://".concat(rawUrl) : rawUrl;
        appendChild(new LiteralExpression(rawUrl));
    }
}
