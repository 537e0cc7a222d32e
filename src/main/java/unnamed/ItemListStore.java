package unnamed;

import java.util.List;

/**
 * Fixes z88's type parameter to a list of StoredItem.
 */
public final class ItemListStore extends z88<List<? extends StoredItem>> {
}
