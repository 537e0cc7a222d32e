package unnamed;

/**
 * Merges two Integer values of a map entry into their sum.
 */
public final class IntegerMergeFunction {
    public static final IntegerMergeFunction INSTANCE = new IntegerMergeFunction();

    public final Object merge(Object first, Object second) {
        return Integer.valueOf(((Integer) first).intValue() + ((Integer) second).intValue());
    }
}
