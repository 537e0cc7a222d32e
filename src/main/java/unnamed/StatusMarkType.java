/*
 * Two marks a status can carry: favourite and bookmark.
 */
package unnamed;

public enum StatusMarkType {
    FAVOURITE,
    BOOKMARK
}
