/*
 * Walks a view tree depth-first, starting from the views of the given iterator. Each next returns
 * one view. When that view is a ViewGroup whose ArrayIterator has items, the current iterator is
 * pushed on stack and the new one takes over. When a level runs out, the walk pops back to the
 * nearest saved level that still has items.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.jvm.internal.markers.KMappedMarker;

public final class ViewTreeIterator implements Iterator, KMappedMarker {
   public Iterator iterator;
   /**
    * Saved parent-level iterators, the most recent last.
    */
   public final ArrayList stack;

   public ViewTreeIterator(Iterator iterator) {
      super();
      iterator.getClass();
      this.iterator = iterator;
      this.stack = new ArrayList();
   }

   @Override
   public final boolean hasNext() {
      // Only the current level is asked. After each next, the current level has items left or the
      // stack is empty, so false here means the whole walk is done.
      return this.iterator.hasNext();
   }

   @Override
   public final Object next() {
      Object item = this.iterator.next();
      View view = (View)item;
      view.getClass();
      ViewGroup group;
      if (view instanceof ViewGroup) {
         group = (ViewGroup)view;
      } else {
         group = null;
      }

      Iterator childIterator;
      if (group != null) {
         childIterator = new ArrayIterator(group, (byte)2);
      } else {
         childIterator = null;
      }

      ArrayList stack = this.stack;
      if (childIterator != null && childIterator.hasNext()) {
         // Saves the current level so the walk resumes there after the group's items.
         stack.add(this.iterator);
         this.iterator = childIterator;
         return item;
      } else {
         // climb back up until a parent level still has siblings left
         while(!this.iterator.hasNext() && !stack.isEmpty()) {
            // getLast followed by removeLast pops the most recent saved level.
            this.iterator = (Iterator)CollectionUtils2.getLast(stack);
            Collections2.removeLast(stack);
         }

         return item;
      }
   }

   @Override
   public final void remove() {
      // The walk is read-only, and remove throws every time.
      throw new UnsupportedOperationException("Operation is not supported for read-only collection");
   }
}
