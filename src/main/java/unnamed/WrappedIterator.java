/*
 * Iterator for multimap views, where the mode byte set by the chosen constructor decides the
 * behaviour. Mode 0 walks the owner map's entries and hands out wrapped entries. Mode 1 walks the
 * same kind of entries but returns their keys. In both modes, remove() drops a key together with
 * its values and keeps the size total in the owner's ListInfo correct. Mode 2 walks a BaseList's
 * backing collection and checks before each hasNext and next that the collection has not been
 * replaced; its remove decrements the total and then calls removeIfEmpty.
 */
package unnamed;

import java.util.Collection;
import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

public class WrappedIterator implements Iterator {
    public final byte mode;
    public final Object owner;
    public final Iterator delegate;
    /**
     * Mode 0 keeps the last value collection and mode 1 the last entry, and remove() resets both
     * to null. Mode 2 keeps the backing collection seen at construction, for the replacement
     * check.
     */
    public Object lastReturned;

    public WrappedIterator(MultimapAsMap owner) {
        mode = 0;
        this.owner = owner;
        delegate = owner.map.entrySet().iterator();
    }

    public WrappedIterator(MultimapKeySet owner, Iterator delegate) {
        mode = 1;
        this.delegate = delegate;
        this.owner = owner;
    }

    public WrappedIterator(BaseList owner) {
        mode = 2;
        this.owner = owner;
        Collection collection = owner.delegate;
        lastReturned = collection;
        // Uses a ListIterator when the collection is a List and a plain iterator otherwise.
        delegate = collection instanceof List ? ((List) collection).listIterator() : collection.iterator();
    }

    public WrappedIterator(BaseList owner, ListIterator delegate) {
        mode = 2;
        this.owner = owner;
        lastReturned = owner.delegate;
        this.delegate = delegate;
    }

    public void checkForComodification() {
        BaseList baseList = (BaseList) owner;
        baseList.refreshIfEmpty();
        // Compared by identity: if the owner now holds a different collection instance, iteration
        // stops with ConcurrentModificationException.
        if (baseList.delegate != (Collection) lastReturned) {
            throw new ConcurrentModificationException();
        }
    }

    @Override
    public final boolean hasNext() {
        switch (mode) {
            case 0:
                return delegate.hasNext();
            case 1:
                return delegate.hasNext();
            default:
                checkForComodification();
                return delegate.hasNext();
        }
    }

    @Override
    public final Object next() {
        byte mode = this.mode;
        Iterator delegate = this.delegate;
        switch (mode) {
            case 0: {
                Map.Entry entry = (Map.Entry) delegate.next();
                lastReturned = (Collection) entry.getValue();
                return ((MultimapAsMap) owner).wrapEntry(entry);
            }
            case 1: {
                Map.Entry entry = (Map.Entry) delegate.next();
                lastReturned = entry;
                return entry.getKey();
            }
            default:
                checkForComodification();
                return delegate.next();
        }
    }

    @Override
    public final void remove() {
        byte mode = this.mode;
        boolean valid = false;
        Object owner = this.owner;
        Iterator delegate = this.delegate;
        switch (mode) {
            case 0: {
                if ((Collection) lastReturned != null) valid = true;
                StateChecks.checkState("no calls to next() since the last call to remove()", valid);
                delegate.remove();
                ListInfo info = ((MultimapAsMap) owner).owner;
                // The size is subtracted before clear(). Example: removing a key with 3 values
                // from a total of 10 leaves 7, and then the collection is emptied.
                info.totalSize -= ((Collection) lastReturned).size();
                ((Collection) lastReturned).clear();
                lastReturned = null;
                return;
            }
            case 1: {
                if ((Map.Entry) lastReturned != null) valid = true;
                StateChecks.checkState("no calls to next() since the last call to remove()", valid);
                // The value collection is read from the entry before that entry is removed from
                // the underlying map.
                Collection collection = (Collection) ((Map.Entry) lastReturned).getValue();
                delegate.remove();
                ListInfo info = ((MultimapKeySet) owner).owner;
                info.totalSize -= collection.size();
                collection.clear();
                lastReturned = null;
                return;
            }
            default: {
                delegate.remove();
                BaseList baseList = (BaseList) owner;
                ListInfo info = baseList.info;
                info.totalSize--;
                baseList.removeIfEmpty();
                return;
            }
        }
    }
}
