/*
 * Three sort modes: HINT, PRIORITY and REORDER.
 */
package unnamed;

public enum SortMode {
    HINT, PRIORITY, REORDER,
}
