package unnamed;

import kotlin.Pair;

/** A joined list's item transform; kind 21 (HtmlRenderer.renderElement) writes an HTML attribute. */
public final class ItemTransform implements Function1 {
    public final byte kind;

    public ItemTransform(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object item) {
        // A (name, value) pair as ` name="value"`, the value escaped.
        Pair attribute = (Pair) item;
        return " " + attribute.getFirst() + "=\"" + HtmlRenderer.escapeHtml((String) attribute.getSecond()) + "\"";
    }
}
