/*
 * Mutable holder for a height, width and scale factor, with no behaviour.
 */
package unnamed;

public final class Size2 {
    public int height;
    public int width;
    public float scale;
}
