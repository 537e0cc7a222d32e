package unnamed;

import java.util.List;

/** A quote block of a parsed MFM text: its child nodes. */
public final class QuoteNode implements MathSpec {
    public final List<MathSpec> children;

    public QuoteNode(List<MathSpec> children) {
        this.children = children;
    }
}
