/*
 * A read-only, random-access window of size elements starting at offset within another list.
 * Variant 0 wraps a ReadOnlyList with bounds checked when it is built. Variant 1 wraps an
 * ArrayList and takes its range later from setRange. get checks the index against size and reads
 * source at offset + index. Variant 0's subList builds a new view over the original source with
 * the offsets added, not a view of a view.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.RandomAccess;

public final class SubListView extends ReadOnlyList implements RandomAccess {
   public final byte variant;
   public final List source;
   public int offset;
   public int size;

   public SubListView(ReadOnlyList source, int fromIndex, int toIndex) {
      super(0);
      this.variant = 0;
      this.source = source;
      this.offset = fromIndex;
      MiscUtils.checkRangeBounds(fromIndex, toIndex, source.getSize());
      this.size = toIndex - fromIndex;
   }

   /**
    * Offset and size start at 0, so this variant is empty until setRange is called.
    */
   public SubListView(ArrayList source) {
      super(0);
      this.variant = 1;
      this.source = source;
   }

   @Override
   public final int getSize() {
      switch(this.variant) {
      case 0:
         return this.size;
      default:
         return this.size;
      }
   }

   public void setRange(int fromIndex, int toIndex) {
      // Bounds are checked against the ArrayList's size at the time of this call.
      MiscUtils.checkRangeBounds(fromIndex, toIndex, ((ArrayList)this.source).size());
      this.offset = fromIndex;
      this.size = toIndex - fromIndex;
   }

   @Override
   public final Object get(int index) {
      byte variant = this.variant;
      Object element = null;
      List source = this.source;
      switch(variant) {
      case 0: {
         int size = this.size;
         if(index >= 0 && index < size) {
            element = ((ReadOnlyList)source).get(this.offset + index);
         } else {
            // An index below 0 or at or past size is reported with a message such as "index: 5,
            // size: 3".
            ListErrors.throwIndexOutOfBounds(StringHelpers.concat4("index: ", index, ", size: ", size));
         }

         return element;
      }
      default: {
         int size = this.size;
         if(index >= 0 && index < size) {
            element = ((ArrayList)source).get(this.offset + index);
         } else {
            ListErrors.throwIndexOutOfBounds(StringHelpers.concat4("index: ", index, ", size: ", size));
         }

         return element;
      }
      }
   }

   @Override
   public List subList(int fromIndex, int toIndex) {
      switch(this.variant) {
      case 0:
         // For example, a view with offset 2 and size 5 given subList(1, 3) checks 1..3 against 5
         // and returns a view over source from 3 to 5.
         MiscUtils.checkRangeBounds(fromIndex, toIndex, this.size);
         int start = this.offset;
         return new SubListView((ReadOnlyList)this.source, fromIndex + start, start + toIndex);
      default:
         return super.subList(fromIndex, toIndex);
      }
   }
}
