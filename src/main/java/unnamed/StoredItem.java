package unnamed;

/**
 * An item of the stored list that ItemListStore reads.
 */
public class StoredItem {
}
