package unnamed;

import java.util.Collection;
import kotlin.collections.EmptyIterator;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

/**
 * Flattens a map of collections into one stream of values, in entry order.
 */
public final class MultiMapValueIterator implements Iterator {
    public final Iterator entryIterator;
    public final ListInfo this$0;
    public Object currentKey = null;
    public Collection currentValues = null;
    public Iterator valueIterator = EmptyIterator.INSTANCE;

    public MultiMapValueIterator(ListInfo listInfo) {
        this.this$0 = listInfo;
        this.entryIterator = listInfo.map.entrySet().iterator();
    }

    @Override
    public final boolean hasNext() {
        // Relies on every stored collection being non-empty. remove keeps that rule by dropping
        // emptied entries.
        return this.entryIterator.hasNext() || this.valueIterator.hasNext();
    }

    @Override
    public final Object next() {
        // Moves to the next entry only when the current collection is used up.
        if (!this.valueIterator.hasNext()) {
            Map.Entry entry = (Map.Entry) this.entryIterator.next();
            this.currentKey = entry.getKey();
            Collection collection = (Collection) entry.getValue();
            this.currentValues = collection;
            this.valueIterator = collection.iterator();
        }
        return this.valueIterator.next();
    }

    @Override
    public final void remove() {
        this.valueIterator.remove();
        Collection collection = this.currentValues;
        Objects.requireNonNull(collection);
        // Drops the entry once its last value is removed.
        if (collection.isEmpty()) {
            this.entryIterator.remove();
        }
        // Keeps the owner's total value count in step with removals.
        this.this$0.totalSize--;
    }
}
