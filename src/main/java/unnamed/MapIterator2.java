/*
 * Cursor base that serves two roles through one set of fields. Over an ObjectArrayList, index is
 * the next slot, expectedModCount the list's modCount when iteration began, and currentIndex the
 * last returned slot (-1 when none). Over a ByteBuffer, map holds the buffer, currentIndex is a
 * base offset and expectedModCount a size limit for readShort. The no-argument constructor creates
 * MiscHelper.instance when it is still null.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.util.ConcurrentModificationException;

public abstract class MapIterator2 {
   public int index;
   public int expectedModCount;
   public int currentIndex;
   public Object map;

   public MapIterator2() {
      if (MiscHelper.instance == null) {
         MiscHelper.instance = new MiscHelper((byte)22);
      }
   }

   // When used over a buffer, map holds the ByteBuffer and offsets past expectedModCount read as 0
   public int readShort(int offset) {
      // Example: with expectedModCount 4 and currentIndex 10, offset 2 reads the short at byte 12,
      // while offset 4 returns 0.
      if (offset < this.expectedModCount) {
         ByteBuffer buffer = (ByteBuffer) this.map;
         return buffer.getShort(this.currentIndex + offset);
      } else {
         return 0;
      }
   }

   public void checkForComodification() {
      ObjectArrayList list = (ObjectArrayList) this.map;
      if (list.modCount != this.expectedModCount) {
         throw new ConcurrentModificationException();
      }
   }

   /**
    * Skips slots whose key is negative, stopping at the first non-negative key or at size.
    */
   public void advanceToValid() {
      int index = this.index;
      ObjectArrayList list = (ObjectArrayList) this.map;
      while (index < list.size && list.keys[index] < 0) {
         index++;
         this.index = index;
      }
   }

   public boolean hasNext() {
      int i = this.index;
      ObjectArrayList list = (ObjectArrayList) this.map;
      return i < list.size;
   }

   public MapIterator2(ObjectArrayList map) {
      this.map = map;
      this.currentIndex = -1;
      // Records modCount, then moves past any leading slots with negative keys, so hasNext is
      // accurate from the start.
      this.expectedModCount = map.modCount;
      this.advanceToValid();
   }

   /**
    * Requires a prior next() (currentIndex not -1), else throwIllegalState is called. After
    * removing, currentIndex resets so a second remove needs another next(). expectedModCount is
    * resynced so later comodification checks do not fail on this iterator's own change.
    */
   public void remove() {
      ObjectArrayList list = (ObjectArrayList) this.map;
      this.checkForComodification();
      if (this.currentIndex == -1) {
         CollectionFactory.throwIllegalState("Call next() before removing element from the iterator.");
         return;
      }

      list.ensureOwned();
      list.removeAt(this.currentIndex);
      this.currentIndex = -1;
      this.expectedModCount = list.modCount;
   }
}
