/*
 * A list view over every other slot of a flat array of pairs: element i is read from slot 2i, or
 * 2i+1 when valuesFirst is set, so size counts pairs rather than slots.
 */
package unnamed;

import java.util.Objects;

public final class AlternatingEntryList extends ImmutableList2 {
   public final transient Object[] entries;
   public final transient int size;
   public final transient boolean valuesFirst;

   public AlternatingEntryList(Object[] entries, int valuesFirst, int size) {
      this.entries = entries;
      // Any nonzero int turns the flag on.
      this.valuesFirst = valuesFirst != 0;
      this.size = size;
   }

   @Override
   public final boolean isPartialView() {
      return true;
   }

   @Override
   public final Object get(int index) {
      CheckUtils.o(index, this.size);
      // Entries are stored as key/value pairs; the flag selects the value slot
      int offset = index * 2 + (this.valuesFirst ? 1 : 0);
      Object entry = this.entries[offset];
      // A null slot throws NullPointerException instead of being returned.
      Objects.requireNonNull(entry);
      return entry;
   }

   @Override
   public final int size() {
      return this.size;
   }
}
