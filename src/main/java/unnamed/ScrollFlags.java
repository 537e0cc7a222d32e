/*
 * Plain mutable holder of a counter and three boolean flags, with no behaviour of its own.
 */
package unnamed;

public final class ScrollFlags {
    public int count;
    public boolean hasPending;
    public boolean hasChanged;
    public boolean isLoading;
}
