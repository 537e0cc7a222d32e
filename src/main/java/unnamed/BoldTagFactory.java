package unnamed;

import java.util.List;

/** Builds the bold node of a "<b>...</b>" tag from its parsed children. */
public final class BoldTagFactory implements Transform {
    public static final BoldTagFactory INSTANCE = new BoldTagFactory();

    @Override
    public Object apply(Object obj) {
        return new BoldNode((List) obj);
    }
}
