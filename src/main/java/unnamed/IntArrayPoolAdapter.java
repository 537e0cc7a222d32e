/*
 * Describes int arrays for an array pool: it gives the pool's name, creates int arrays of a
 * requested size, and reports an array's length through indexOf.
 */
package unnamed;

public final class IntArrayPoolAdapter implements ArrayAccessor {
    @Override
    public final String typeName() {
        return "IntegerArrayPool";
    }

    @Override
    public final Object newArray(int i) {
        return new int[i];
    }

    @Override
    public final int indexOf(Object obj) {
        return ((int[]) obj).length;
    }

    @Override
    public final int length() {
        return 4;
    }
}
