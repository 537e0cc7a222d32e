/*
 * A mutable list backed by an ArrayList. Each index is checked through CollectionUtils before the
 * call is passed to the ArrayList. Iterators are ListIteratorImpl instances over this list, so
 * they also go through these checked methods. getAt removes the element at the index and returns
 * it.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.ListIterator;

public final class IndexCheckedList extends AbstractIndexedList {
   public final ArrayList list;

   public IndexCheckedList(ArrayList list) {
      super(0);
      this.list = list;
   }

   @Override
   public void add(int index, Object element) {
      // Inserting uses the position check, which accepts the index equal to the size. With 3
      // elements, add accepts 0 to 3, while get, set and getAt accept only 0 to 2.
      this.list.add(CollectionUtils.checkPositionIndex(index, this), element);
   }

   @Override
   public Object get(int index) {
      return this.list.get(CollectionUtils.checkElementIndex(index, this));
   }

   @Override
   public Iterator iterator() {
      return new ListIteratorImpl(this, 0);
   }

   @Override
   public ListIterator listIterator() {
      return new ListIteratorImpl(this, 0);
   }

   @Override
   public ListIterator listIterator(int index) {
      return new ListIteratorImpl(this, index);
   }

   @Override
   public Object getAt(int index) {
      return this.list.remove(CollectionUtils.checkElementIndex(index, this));
   }

   @Override
   public Object set(int index, Object element) {
      return this.list.set(CollectionUtils.checkElementIndex(index, this), element);
   }

   @Override
   public void clear() {
      this.list.clear();
   }

   @Override
   public int sizeOf() {
      return this.list.size();
   }
}
