/*
 * Two-way choice between showing an item in menus and showing nothing.
 */
package unnamed;

public enum MenuVisibility {
    IN_MENUS,

    NOTHING
}
