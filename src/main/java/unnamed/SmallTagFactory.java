package unnamed;

import java.util.List;

/** Builds the small-text node of a "<small>...</small>" tag from its parsed children. */
public final class SmallTagFactory implements Transform {
    public static final SmallTagFactory INSTANCE = new SmallTagFactory();

    @Override
    public Object apply(Object obj) {
        return new SmallNode((List) obj);
    }
}
