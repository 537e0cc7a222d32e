/*
 * A timeline item whose subclasses define their own equality test and hash value.
 */
package unnamed;

public abstract class Comparable11 implements TimelineItem {
    public abstract boolean isEqualTo(Comparable11 other);

    public abstract int hashValue();
}
