/*
 * Each create call builds a new HtmlNodeRenderer for the given context and this factory's kind;
 * MarkdownExtension registers two factories, of kinds 1 and 2.
 */
package unnamed;

import org.commonmark.renderer.NodeRenderer;
import org.commonmark.renderer.html.HtmlNodeRendererContext;
import org.commonmark.renderer.html.HtmlNodeRendererFactory;

/** Makes the HtmlNodeRenderer of its kind for each rendering. */
public final class MarkdownNodeRendererFactory implements HtmlNodeRendererFactory {
    public final byte kind;

    public MarkdownNodeRendererFactory(byte kind) {
        this.kind = kind;
    }

    @Override
    public NodeRenderer create(HtmlNodeRendererContext context) {
        return new HtmlNodeRenderer(context, kind);
    }
}
