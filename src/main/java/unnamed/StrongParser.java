package unnamed;

import java.util.List;

/** Builds the bold node of a "**...**" run from its parsed children. */
public final class StrongParser implements Transform {
    public static final StrongParser INSTANCE = new StrongParser();

    @Override
    public Object apply(Object obj) {
        return new BoldNode((List) obj);
    }
}
