package unnamed;

import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

/** Walks a list of entries (an enum's entries) in order, by index. Kind 0 is the only kind its callers make. */
public final class EntriesIterator implements Iterator {
    private final List entries;
    private int index;

    public EntriesIterator(List entries, byte kind) {
        if (kind != 0) {
            throw new IllegalArgumentException("No kind " + kind);
        }
        this.entries = entries;
    }

    @Override
    public boolean hasNext() {
        return this.index < this.entries.size();
    }

    @Override
    public Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        return this.entries.get(this.index++);
    }
}
