/*
 * Indexes configuration entries from the ":pleroma" group by key and reads two shapes out of a
 * chosen entry. The constructor drops entries from other groups or with null keys and stores the
 * rest in insertion order under each key passed through os7.l0 with ":". getTuples turns an
 * entry's array of tuples into a name-to-value map, and getNames turns its db list into a set.
 * Both return an empty result for an unknown key.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonArray;
import com.google.gson.JsonNull;

public final class PleromaConfigIndex {
	/**
	 * Keys are the os7.l0 results, so lookups must use keys in that same form.
	 */
	private final Map<String, PleromaConfigEntry> byKey;

	public PleromaConfigIndex(List<PleromaConfigEntry> entries) {
      ArrayList<PleromaConfigEntry> pleromaEntries = new ArrayList<>();
      Iterator<PleromaConfigEntry> iterator = entries.iterator();

      while(iterator.hasNext()) {
         PleromaConfigEntry entry = iterator.next();
         if (jl3.c(entry.getGroup(), ":pleroma") && entry.getKey() != null) {
            pleromaEntries.add(entry);
         }
      }

      int capacity = MapsHelper.G(IterableHelpers.H(pleromaEntries, 10));
      if (capacity < 16) {
         capacity = 16;
      }

      Map<String, PleromaConfigEntry> map = new LinkedHashMap<>(capacity);
      int size = pleromaEntries.size();
      int index = 0;
      while(index < size) {
         PleromaConfigEntry entry = pleromaEntries.get(index);
         index++;
         // When two entries give the same key, the later entry replaces the earlier one but keeps
         // the first one's position in the map.
         map.put(os7.l0(entry.getKey(), ":"), entry);
      }

      this.byKey = map;
	}

	/**
	 * Each array element that yields tuple values and starts with a JSON primitive adds one pair:
	 * that name, passed through os7.l0, mapped to the second value. A later duplicate name
	 * overwrites an earlier one.
	 */
	public final LinkedHashMap<String, JsonElement> getTuples(String key) {
      PleromaConfigEntry entry = this.byKey.get(key);
      JsonElement value;
      if (entry != null) {
         value = entry.getValue();
      } else {
         value = null;
      }

      LinkedHashMap<String, JsonElement> result = new LinkedHashMap<>();
      if (value != null) {
         // A value that is not an array gives an empty map rather than an error.
         if (!(value instanceof JsonArray)) {
            value = null;
         }
         if (value != null) {
            List elements = value.getAsJsonArray().asList();
            int size = elements.size();
            int index = 0;
            while(index < size) {
               JsonElement element = (JsonElement)elements.get(index);
               index++;
               List tuple = PleromaConfigBuilder.getTupleValues(element);
               if (tuple == null) {
                  // Elements that give no tuple values are skipped, as are tuples whose first
                  // value is null or not a primitive.
                  continue;
               }
               JsonElement first = (JsonElement)CollectionFunctions.c0(0, tuple);
               if (first != null) {
                  if (!(first instanceof JsonPrimitive)) {
                     first = null;
                  }
                  if (first != null) {
                     String name = first.getAsString();
                     if (name == null) {
                        continue;
                     }
                     String tupleKey = os7.l0(name, ":");
                     JsonElement second = (JsonElement)CollectionFunctions.c0(1, tuple);
                     // A tuple with no second value is still recorded, so the key is present with
                     // JsonNull as its value.
                     if (second == null) {
                        second = JsonNull.INSTANCE;
                     }
                     result.put(tupleKey, second);
                  }
               }
            }
         }
      }

      return result;
	}

	public final Set<String> getNames(String key) {
      PleromaConfigEntry entry = this.byKey.get(key);
      Iterable names;
      if (entry != null) {
         names = entry.getDb();
      } else {
         names = null;
      }

      // An unknown key or missing db list falls back to KotlinEmptyList.n. Each name is rewritten with os7.l0
      // before it goes into the set.
      if (names == null) {
         names = KotlinEmptyList.n;
      }

      ArrayList<String> stripped = new ArrayList<>(IterableHelpers.H(names, 10));
      for (String name : (Iterable<String>) names) {
         stripped.add(os7.l0(name, ":"));
      }

      // Names that become equal after os7.l0 appear only once in the returned set.
      return CollectionFunctions.J0(stripped);
	}
}
