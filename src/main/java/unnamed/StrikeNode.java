package unnamed;

import java.util.List;

/** Struck-through text of a parsed MFM text (~~...~~): its child nodes. */
public final class StrikeNode implements MathSpec {
    public final List<MathSpec> children;

    public StrikeNode(List<MathSpec> children) {
        this.children = children;
    }
}
