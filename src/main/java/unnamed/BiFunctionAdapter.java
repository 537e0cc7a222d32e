/*
 * Exposes IntegerMergeFunction.INSTANCE's merge as a java.util.function.BiFunction, casting each
 * result to Integer.
 */
package unnamed;

import java.util.function.BiFunction;

public final class BiFunctionAdapter implements BiFunction {
    public BiFunctionAdapter() {
        IntegerMergeFunction function = IntegerMergeFunction.INSTANCE;
    }

    @Override
    public final Object apply(Object first, Object second) {
        return (Integer) IntegerMergeFunction.INSTANCE.merge(first, second);
    }
}
