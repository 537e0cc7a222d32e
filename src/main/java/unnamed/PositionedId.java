/*
 * Immutable pair of an int index and a long offset.
 */
package unnamed;

public final class PositionedId {
    public final int index;
    public final long offset;

    public PositionedId(int index, long offset) {
        this.index = index;
        this.offset = offset;
    }
}
