/*
 * Pairs a list of items with an optional expiresAt value that may be null.
 */
package unnamed;

import java.util.ArrayList;

public final class ItemsWithExpiry {
    public final ArrayList items;
    public final Long expiresAt;

    public ItemsWithExpiry(ArrayList arrayList, Long l) {
        this.items = arrayList;
        this.expiresAt = l;
    }
}
