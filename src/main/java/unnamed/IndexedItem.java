/*
 * Holds the item found at a given index of a holder's list, together with a separate number and a
 * label.
 */
package unnamed;

public final class IndexedItem {
    public final Item item;
    public final int position;
    public final String label;

    public IndexedItem(ItemHolder itemHolder, int position, int range, String label) {
        this.item = (Item) itemHolder.items.get(position);
        // The position field stores the range argument, not the index used to look up the item
        // above.
        this.position = range;
        this.label = label;
    }
}
