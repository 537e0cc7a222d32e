/*
 * Keeps one IdentifiedTask per long key in a map, locking on the map itself. getOrCreateEntry
 * returns the task already stored for the key, or creates and stores a new one, so concurrent
 * callers with the same key get the same instance.
 */
package unnamed;

import androidx.collection.MutableLongObjectMap;

public class ObjectCache extends ManagedResource {
   public volatile IdentifiedTask secondaryEntry;
   public volatile IdentifiedTask cachedEntry;
   public final MutableLongObjectMap entries;

   public ObjectCache(ResourceOwner owner, int index, String name) {
      super(owner, IdGenerator.nextId.incrementAndGet());
      int defaultSize = Constants.DEFAULT;
      this.entries = new MutableLongObjectMap(6);
      new StatsCollector();
   }

   public IdentifiedTask getOrCreateEntry(long key, long value, String name) {
      IdentifiedTask entry;
      synchronized (this.entries) {
         MutableLongObjectMap entries = this.entries;
         Object existing = entries.get(key);
         if (existing == null) {
            // The value and name are used only when a new entry is created. For an existing key
            // they are ignored.
            IdentifiedTask created = new IdentifiedTask(key, value, name, this);
            entries.put(key, created);
            existing = created;
         }

         entry = (IdentifiedTask)existing;
      }

      return entry;
   }
}
