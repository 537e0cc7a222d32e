/*
 * List view over fromList whose list iterators wrap fromList's own iterator at the same index in a
 * TransformedListIterator. size and isEmpty come straight from fromList. removeRange clears the
 * matching subList, so removals change the backing list.
 */
package unnamed;

import java.io.Serializable;
import java.util.AbstractSequentialList;
import java.util.List;
import java.util.ListIterator;

public final class TransformedList extends AbstractSequentialList implements Serializable {
    public final List fromList;

    public final Transformer3 transformer;

    public TransformedList(List fromList, Transformer3 transformer) {
        fromList.getClass();
        this.fromList = fromList;
        this.transformer = transformer;
    }

    @Override
    public final boolean isEmpty() {
        return fromList.isEmpty();
    }

    @Override
    public final ListIterator listIterator(int index) {
        return new TransformedListIterator(this, fromList.listIterator(index), (byte) 1);
    }

    @Override
    public final void removeRange(int fromIndex, int toIndex) {
        fromList.subList(fromIndex, toIndex).clear();
    }

    @Override
    public final int size() {
        return fromList.size();
    }
}
