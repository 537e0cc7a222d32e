package unnamed;

import org.commonmark.renderer.html.HtmlRenderer;

/**
 * The post renderer's own node renderers beside the core ones (NodeTreeUtils): underlines, raw HTML
 * blocks and links (HtmlNodeRenderer kind 1), and struck-through text (kind 2).
 */
public final class MarkdownExtension implements HtmlRenderer.HtmlRendererExtension {
    @Override
    public void extend(HtmlRenderer.Builder builder) {
        builder.nodeRendererFactory(new MarkdownNodeRendererFactory((byte) 1));
        builder.nodeRendererFactory(new MarkdownNodeRendererFactory((byte) 2));
    }
}
