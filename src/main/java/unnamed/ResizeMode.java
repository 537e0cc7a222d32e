/*
 * Five named resize strategies, from no resizing to an exact resize.
 */
package unnamed;

public enum ResizeMode {
    NONE,
    SAMPLING,
    RESIZE_INSIDE,
    RESIZE_FIT,
    RESIZE_EXACT
}
