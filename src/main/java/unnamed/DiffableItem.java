/*
 * Abstract list item whose subclasses decide whether another item is the same one.
 */
package unnamed;

public abstract class DiffableItem {
    public abstract boolean isSameItem(DiffableItem other);
}
