package unnamed;

/** The two lists the picker diffs (AdminSuspendLambda's kind 23): the one shown and the one replacing it. */
public final class ItemListPair {
    public final ItemList4 newList;
    public final ItemList4 oldList;

    public ItemListPair(ItemList4 newList, ItemList4 oldList) {
        this.newList = newList;
        this.oldList = oldList;
    }
}
