package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * An iterator whose subclass finds each next element in computeNext, setting current and state 1,
 * or state 2 when there are no more. State 0 means the next element is not looked for yet.
 */
public abstract class FileIteratorBase implements Iterator {
    public int state;
    public Object current;

    public abstract void computeNext();

    @Override
    public final boolean hasNext() {
        if (this.state == 0) {
            computeNext();
        }
        return this.state == 1;
    }

    @Override
    public final Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        this.state = 0;
        Object next = this.current;
        this.current = null;
        return next;
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
