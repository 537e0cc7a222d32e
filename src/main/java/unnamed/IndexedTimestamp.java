/*
 * Pairs a long position with an int index; the constructor takes the position first.
 */
package unnamed;

public final class IndexedTimestamp {
    public final int index;
    public final long position;

    public IndexedTimestamp(long position, int index) {
        this.position = position;
        this.index = index;
    }
}
