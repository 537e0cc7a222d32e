/*
 * AbstractSet base whose removeAll picks between two strategies by size and accepts CollectionBase
 * arguments through a cached view wrapper.
 */
package unnamed;

import java.util.AbstractSet;
import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

public abstract class RemovableAbstractSet extends AbstractSet {
    @Override
    public boolean removeAll(Collection collection2) {
        collection2.getClass();
        // A CollectionBase is replaced by its CollectionViewWrapper, created once and stored in
        // cachedView so later calls reuse it.
        if (collection2 instanceof CollectionBase) {
            CollectionViewWrapper collectionViewWrapper = ((CollectionBase) collection2).cachedView;
            if (collectionViewWrapper == null) {
                collectionViewWrapper = new CollectionViewWrapper((CollectionBase) collection2);
                ((CollectionBase) collection2).cachedView = collectionViewWrapper;
            }
            collection2 = collectionViewWrapper;
        }
        boolean changed = false;
        // When the argument is a Set larger than this set, the loop runs over this set and asks
        // the argument; otherwise remove is called for each argument element. With 3 elements here
        // and a 100-element argument set, that makes 3 lookups instead of 100 removals.
        if ((collection2 instanceof Set) && collection2.size() > size()) {
            Iterator iterator = iterator();
            while (iterator.hasNext()) {
                if (collection2.contains(iterator.next())) {
                    iterator.remove();
                    changed = true;
                }
            }
            return changed;
        }
        Iterator it2 = ((Iterable) collection2).iterator();
        boolean changed2 = false;
        while (it2.hasNext()) {
            changed2 |= remove(it2.next());
        }
        return changed2;
    }

    @Override
    public boolean retainAll(Collection collection2) {
        // A null argument throws NullPointerException before delegating.
        collection2.getClass();
        return super.retainAll(collection2);
    }
}
