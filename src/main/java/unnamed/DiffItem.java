package unnamed;

/**
 * An item of a status list: a status row (StatusViewData) or a placeholder (StringIdItem). The
 * first commit also names it StatusListItem.
 */
public abstract class DiffItem {
    /** The list's stable id of the item. */
    public abstract long idHash();

    /** Whether the other item is this one with the same contents. */
    public abstract boolean matches(DiffItem other);
}
