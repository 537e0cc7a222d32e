/*
 * A live Set view of a source collection that shows only the elements the predicate accepts. Reads
 * filter the source again each time, so nothing is cached and changes to the source show at once.
 * add and addAll apply the predicate to each new element before delegating to the source. Removal
 * methods only touch source elements the predicate accepts and leave rejected ones in place.
 */
package unnamed;

import java.util.AbstractCollection;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.RandomAccess;
import java.util.Set;

public class FilteredSet extends AbstractCollection<Object> implements Set<Object> {
  public final Collection source;
  public final ObjectPredicate predicate;

  public FilteredSet(Collection collection, ObjectPredicate objectPredicate) {
    this.source = collection;
    this.predicate = objectPredicate;
  }

  @Override
  public final boolean add(Object obj) {
    CheckUtils.l(this.predicate.apply(obj));
    return this.source.add(obj);
  }

  @Override
  public final boolean addAll(Collection collection) {
    Iterator it = collection.iterator();
    while (it.hasNext()) {
      Object next = it.next();
      CheckUtils.l(this.predicate.apply(next));
    }
    return this.source.addAll(collection);
  }

  @Override
  public final void clear() {
    // Removes only the source elements the predicate accepts. A random-access List is compacted in
    // place: each kept element is copied down to write index i, then the tail is dropped with one
    // subList clear. For example, [a, B, c, D] with B and D matching keeps a at 0, moves c to 1,
    // then clears indices 2 to 3, leaving [a, c].
    Collection collection = this.source;
    boolean randomAccess = collection instanceof RandomAccess;
    ObjectPredicate objectPredicate = this.predicate;
    if (randomAccess && (collection instanceof List)) {
      List list = (List) collection;
      int i = 0;
      for (int i2 = 0; i2 < list.size(); i2++) {
        Object obj = list.get(i2);
        if (!objectPredicate.apply(obj)) {
          if (i2 > i) {
            // If the list refuses set, the write index i and read index i2 reached so far are
            // handed to PostValidator.removeRemaining, and the compaction stops.
            try {
              list.set(i, obj);
            } catch (IllegalArgumentException | UnsupportedOperationException unused) {
              PostValidator.removeRemaining(list, objectPredicate, i, i2);
              return;
            }
          }
          i++;
        }
      }
      list.subList(i, list.size()).clear();
      return;
    }
    // Other collections are filtered through their iterator, which must support remove.
    Iterator it = collection.iterator();
    while (it.hasNext()) {
      if (objectPredicate.apply(it.next())) {
        it.remove();
      }
    }
  }

  @Override
  public final boolean contains(Object obj) {
    Collection collection = this.source;
    collection.getClass();
    boolean contained = false;
    // A source that rejects null or the argument's type may throw from contains; both exceptions
    // are read as not contained.
    try {
      contained = collection.contains(obj);
    } catch (NullPointerException | ClassCastException unused) {
    }
    // The element must also pass the predicate, because source elements the predicate rejects are
    // outside this view.
    if (contained) {
      return this.predicate.apply(obj);
    }
    return false;
  }

  @Override
  public final boolean containsAll(Collection collection) {
    Iterator it = collection.iterator();
    while (it.hasNext()) {
      if (!contains(it.next())) {
        return false;
      }
    }
    return true;
  }

  @Override
  public final boolean equals(Object obj) {
    return FutureResults.setEquals(this, obj);
  }

  @Override
  public final int hashCode() {
    return FutureResults.setHashCode(this);
  }

  @Override
  public final boolean isEmpty() {
    // Stops at the first element the predicate accepts. i counts the rejected elements before it,
    // so it is 0 or more on a match and -1 only when the source runs out. The result is therefore
    // true exactly when i is -1.
    Iterator it = this.source.iterator();
    boolean found = false;
    int i = 0;
    while (true) {
      if (it.hasNext()) {
        Object next = it.next();
        if (!this.predicate.apply(next)) {
          i++;
          continue;
        }
      } else {
        // -1 marks that no element matched the predicate
        i = -1;
      }
      return !(i != -1 ? true : found);
    }
  }

  @Override
  public final Iterator iterator() {
    Iterator it = this.source.iterator();
    // Throws NullPointerException if the source hands back a null iterator; otherwise
    // FilteringIterator wraps it with the same predicate.
    it.getClass();
    return new FilteringIterator(it, this.predicate);
  }

  @Override
  public final boolean remove(Object obj) {
    // contains runs first, so an equal source element that the predicate rejects is never removed.
    return contains(obj) && this.source.remove(obj);
  }

  @Override
  public final boolean removeAll(Collection collection) {
    // Removes accepted elements that are in the argument and returns whether any were removed. The
    // argument's contains is called once per accepted source element.
    Iterator it = this.source.iterator();
    boolean changed = false;
    while (it.hasNext()) {
      Object next = it.next();
      if (this.predicate.apply(next) && collection.contains(next)) {
        it.remove();
        changed = true;
      }
    }
    return changed;
  }

  @Override
  public final boolean retainAll(Collection collection) {
    // Removes accepted elements that are absent from the argument. Rejected elements survive
    // whatever the argument holds.
    Iterator it = this.source.iterator();
    boolean changed = false;
    while (it.hasNext()) {
      Object next = it.next();
      if (this.predicate.apply(next) && !collection.contains(next)) {
        it.remove();
        changed = true;
      }
    }
    return changed;
  }

  @Override
  public final int size() {
    // Counts with a full pass over the source on every call, so the cost is linear in the source
    // size, not the view size.
    int i = 0;
    for (Object obj : this.source) {
      if (this.predicate.apply(obj)) {
        i++;
      }
    }
    return i;
  }

  @Override
  public final Object[] toArray() {
    // Collects the filtered elements into a list first, so the array holds only accepted elements.
    return PostValidator.toList(iterator()).toArray();
  }

  @Override
  public final Object[] toArray(Object[] array) {
    return PostValidator.toList(iterator()).toArray(array);
  }
}
