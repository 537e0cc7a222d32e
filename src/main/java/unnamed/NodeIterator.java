/*
 * Walks a BackEventList from first along next links, and also acts as a callback told when an
 * event is removed. If the removed event is the current one, the cursor steps back to its previous
 * node, so the following next() yields the removed node's successor. Stepping back past the head
 * sets isFirst again, so iteration restarts from list.first.
 */
package unnamed;

import java.util.Iterator;

public final class NodeIterator extends CallbackHandler implements Iterator {
    public BackEvent current;
    public boolean isFirst;
    public final BackEventList list;

    public NodeIterator(BackEventList backEventList) {
        this.list = backEventList;
        this.isFirst = true;
    }

    @Override
    public final void handle(BackEvent backEvent) {
        if (backEvent == this.current) {
            this.current = this.current.previous;
            this.isFirst = this.current == null;
        }
    }

    @Override // java.util.Iterator
    public final boolean hasNext() {
        if (this.isFirst) {
            return this.list.first != null;
        }
        BackEvent backEvent3 = this.current;

        // False with no current node, or at the tail.
        if (backEvent3 == null || backEvent3.next == null) {
            return false;
        }

        return true;
    }

    @Override // java.util.Iterator
    public final Object next() {
        if (this.isFirst) {
            this.isFirst = false;
            BackEventList backEventList = this.list;
            BackEvent backEvent = backEventList.first;
            this.current = backEvent;
            return backEvent;
        }

        BackEvent backEvent2 = this.current;
        BackEvent backEvent3;

        // Past the end this returns null instead of throwing NoSuchElementException.
        if (backEvent2 != null) {
            backEvent3 = backEvent2.next;
        } else {
            backEvent3 = null;
        }

        this.current = backEvent3;

        return backEvent3;
    }
}
