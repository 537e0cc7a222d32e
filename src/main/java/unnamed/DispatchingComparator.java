/*
 * Adapts a two-argument function that returns a Number into a Comparator, using the number's int
 * value as the comparison result.
 */
package unnamed;

import java.util.Comparator;

public final class DispatchingComparator implements Comparator {
    public final byte kind;
    public final BinaryOperation comparator;

    public DispatchingComparator(BinaryOperation comparator, byte kind) {
        this.kind = kind;
        this.comparator = comparator;
    }

    @Override
    public final int compare(Object a, Object b) {
        // Every kind value, including the default, calls the same function, so kind has no effect
        // on the result.
        return switch (kind) {
            case 1 -> ((Number) ((BinaryOperation) this.comparator).invoke(a, b)).intValue();
            case 0 -> ((Number) ((BinaryOperation) this.comparator).invoke(a, b)).intValue();
            default -> ((Number) ((BinaryOperation) this.comparator).invoke(a, b)).intValue();
        };
    }
}
