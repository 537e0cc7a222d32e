package unnamed;

public final class LinkPreview extends ExpressionNode {
    public final String rawUrl;
    public final String url;

    public LinkPreview(String rawUrl) {
        this.rawUrl = rawUrl;
        this.url = PrefixUtils.startsWith(rawUrl, false, "www.") ? "http://".concat(rawUrl) : rawUrl;
        addChild(new LiteralExpression(rawUrl));
    }
}
