/*
 * Mutable holder for four int edge values, each starting at zero until assigned.
 */
package unnamed;

public final class Insets2 {
    public int left;
    public int top;
    public int right;
    public int bottom;
}
