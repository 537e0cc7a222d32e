package unnamed;

/**
 * An item identified by a key.
 */
public interface KeyedItem {
    /**
     * Returns the key that identifies this item.
     */
    String getKey();
}
